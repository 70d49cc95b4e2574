package io.ellarix.sdk

/** The registered API key and version (see EllarixConfigRegistry), copied in by monitoring(). */
public class SdkMetadata(public var apiKey: String?, public var version: String?)
