package crop

/** How the crop rectangle may change: FREE takes any width and height. */
enum class CropMode { FREE }
