package app.net

/** The SDK's HTTP engine (GatewayClient), declared in its Koin by SdkInitializer. */
interface RequestClient {
    suspend fun sendRequest(method: HttpMethod, path: String, body: Any?): RequestResult

    /**
     * Does nothing by default; a client overrides it for its own setup.
     */
    fun onInit() {}
}
