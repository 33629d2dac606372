package caller

/** The packet caller over the device's own access point: the app's TCP socket manager. */
internal typealias WifiPacketCaller = app.wifi.protocol.TcpSocketManager
