package app.editor

/**
 * The result of a load: nothing asked yet, loading, the loaded data, or the error that stopped it.
 */
sealed class ReporterConfig

object PhotoEmpty : ReporterConfig()

object PhotoLoading : ReporterConfig()

/**
 * The data is untyped; the editor screen reads it as a Bitmap or null.
 */
class PaywallLoading(val data: Any?) : ReporterConfig()

class PurchaseError(val exception: Throwable) : ReporterConfig()
