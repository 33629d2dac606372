// Stand-in for the app's cloud service (accounts and third-party sign-in, pets, weights, care plans (kept by server.FendaNoPlans),
// pet records (server.PetRecords), messages, devices with their binding certificates (cloud.BindCerts), events and home
// share, uploads and the signed app config): a small HTTP server on a loopback port that keeps everything in memory and
// answers each call from what earlier calls stored. Start it with CloudServer.start() (port 18090, the
// app's R.string.base_url) and stop it with CloudServer.stop(). Verification codes that a real service
// would send by SMS or e-mail are read with CloudServer.verifyCode(account). The device websocket
// (stubs/devicestub/DeviceHub) runs one port up; each device bound here gets the stand-in of its type.
package cloud

import com.evvivo.smart.protobuf.AuthenticationProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.protobuf.ByteString
import com.mibetro.key.MibetroKeyUtils
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import devicestub.DeviceHub
import devicestub.DeviceStandIn
import devicestub.FeederStandIn
import devicestub.FountainStandIn
import server.FendaNoPlans
import server.PetRecords
import server.PlanError
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object CloudServer {
    const val DEFAULT_PORT = 18090
    const val INVALID_TOKEN = 500001
    const val ACCOUNT_REMOVED = 500006
    const val BAD_SIGNATURE = 500002
    const val NOT_FOUND = 500404
    const val VERIFY_CODE_WRONG = 5002006
    const val PASSWORD_WRONG = 5002011
    const val USER_NOT_FOUND = 500200
    const val ALREADY_REGISTERED = 5002008
    const val OAUTH_EXPIRED = 5002017
    const val BIND_FAILED = 502600
    const val DEVICE_OFFLINE = 502602
    const val BAD_REQUEST = 500400
    const val BOUND_ELSEWHERE = 502601

    /** Days between closing an account and its removal; the account can be restored meanwhile. */
    const val CLOSE_GRACE_DAYS = 7L

    private class ApiError(val code: Int, message: String) : Exception(message)

    private class Call(val body: JsonObject, val user: JsonObject?) {
        fun str(key: String): String? = body.get(key)?.takeIf { !it.isJsonNull }?.asString
        fun long(key: String): Long? = body.get(key)?.takeIf { !it.isJsonNull }?.asLong
        fun int(key: String): Int? = body.get(key)?.takeIf { !it.isJsonNull }?.asInt
        fun arr(key: String): JsonArray = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        fun me(): JsonObject = user ?: throw ApiError(INVALID_TOKEN, "not signed in")
        fun userId(): Long = me()["userID"].asLong
    }

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private var server: HttpServer? = null
    private var hub: DeviceHub? = null
    private var hubKey = ""
    private val socketTokens = ConcurrentHashMap<String, String>()
    private val bindSessions = ConcurrentHashMap<Long, String>()
    private var certs = BindCerts()
    private var port = DEFAULT_PORT

    // What the service keeps: accounts by user id, tokens, codes sent, and every user's records.
    private val accounts = ConcurrentHashMap<Long, JsonObject>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val codes = ConcurrentHashMap<String, String>()
    private val pets = ConcurrentHashMap<String, JsonObject>()
    private val weights = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val albums = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private var fendaNoPlans = FendaNoPlans()
    private var records = PetRecords()
    /** The pets' drink and feed records (devices report them; tests add them here). */
    @JvmStatic
    val petRecords: PetRecords get() = records
    private val relations = mutableSetOf<Pair<String, String>>()
    private val devices = ConcurrentHashMap<String, JsonObject>()
    private val notices = ConcurrentHashMap<Long, MutableList<JsonObject>>()
    private val feedbacks = mutableListOf<JsonObject>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val phoneReports = mutableListOf<JsonObject>()
    private val foods = ConcurrentHashMap<String, JsonObject>()
    /** Published firmware and app releases by "deviceType/deviceModule": what the version checks offer. */
    private val releases = ConcurrentHashMap<String, JsonObject>()

    /** The user of the last signed call: calls the app sends unsigned belong to this session. */
    @Volatile
    private var session: Long? = null

    val url: String get() = "http://127.0.0.1:$port"

    /** The device websocket with the device stand-ins behind it (devices that join the cloud come online here). */
    @JvmStatic
    val deviceHub: DeviceHub? get() = hub

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = DEFAULT_PORT): String {
        if (server != null) return url
        this.port = port
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> runCatching { handle(exchange) }.onFailure { exchange.close() } }
            start()
        }
        // The device websocket, with the device stand-ins behind it, one port up.
        hubKey = UUID.randomUUID().toString().replace("-", "").take(16)
        hub = DeviceHub(hubKey, port + 1).start()
        return url
    }

    /** Stops the server and forgets everything it stored. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        hub?.stop()
        hub = null
        socketTokens.clear()
        bindSessions.clear()
        listOf(accounts, tokens, codes, pets, weights, albums, devices, notices, files, foods, releases, deviceEvents, oauthRegs, shares, invites)
            .forEach { it.clear() }
        relations.clear(); feedbacks.clear(); phoneReports.clear()
        ads.clear()
        fendaNoPlans = FendaNoPlans()
        records = PetRecords()
        certs = BindCerts()
        session = null
        configChannel = null
    }

    /** The last verification code sent to a phone number or e-mail address. */
    @JvmStatic
    fun verifyCode(account: String): String? = codes[account]

    /** The feedback the app sent, newest last. */
    @JvmStatic
    fun feedbacks(): List<JsonObject> = synchronized(feedbacks) { feedbacks.toList() }

    /**
     * Posts a message to a user's message centre, as the service does on device and account events:
     * type 12 (this edition's device and system messages; device body: triggerType, deviceId,
     * deviceName); status 1 unread, 2 read.
     */
    @JvmStatic
    fun notify(userId: Long, type: Int, body: JsonObject, deviceId: String? = null) {
        notices.getOrPut(userId) { mutableListOf() } += JsonObject().apply {
            addProperty("id", ids.incrementAndGet().toString())
            addProperty("userId", userId)
            addProperty("type", type)
            addProperty("body", body.toString())
            addProperty("deviceId", deviceId)
            addProperty("status", 1)
            addProperty("createTimeStamp", System.currentTimeMillis())
            addProperty("updateTimeStamp", System.currentTimeMillis())
        }
    }

    /**
     * Publishes a release of a device model's firmware, or of the app under its own deviceType and
     * deviceModule: the file is served under /files/ and offered to callers that run an older version.
     * fileMd5 is the checksum the release states, the file's own unless given. Returns the file's URL.
     */
    @JvmStatic
    @JvmOverloads
    fun publishRelease(
        deviceType: Long, deviceModule: Long, version: String, content: ByteArray, desc: String = "",
        fileMd5: String = java.security.MessageDigest.getInstance("MD5").digest(content).joinToString("") { "%02x".format(it) },
    ): String {
        val name = "release-$deviceType-$deviceModule-$version.bin"
        files[name] = content
        releases["$deviceType/$deviceModule"] = JsonObject().apply {
            addProperty("version", version); addProperty("fileUrl", "$url/files/$name"); addProperty("fileMd5", fileMd5)
            addProperty("fileSize", content.size); addProperty("desc", desc); addProperty("releaseTime", System.currentTimeMillis())
        }
        return "$url/files/$name"
    }

    /** True when dotted version [running] is older than [offered]. */
    private fun olderVersion(running: String, offered: String): Boolean {
        val a = running.split('.').map { it.toIntOrNull() ?: 0 }
        val b = offered.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d < 0
        }
        return false
    }
    /** The stand-in of a bound device, as it answers the app's packets now (null while none is connected). */
    @JvmStatic
    fun deviceStandIn(deviceId: String): DeviceStandIn? = hub?.device(deviceId)

    /** A bound device's own private key, which a device stand-in holds as a real device does from the factory. */
    @JvmStatic
    fun devicePrivateKey(deviceId: String): java.security.PrivateKey? = certs.devicePrivateKey(deviceId)

    /**
     * A device's answer to the BIND_REQUEST packet that createBindSession hands out (the app relays
     * it over BLE): bind_response carries the session it answers and the device's id, as JSON.
     */
    @JvmStatic
    fun answerBindRequest(request: SmartPacket, deviceId: String, firmwareVersion: String = "1.0.0"): SmartPacket {
        val answer = JsonObject().apply {
            addProperty("sessionId", request.authentication.bindRequest.toStringUtf8())
            addProperty("deviceId", deviceId)
            addProperty("firmwareVersion", firmwareVersion)
        }
        return SmartPacket.newBuilder(request).setAuthentication(
            AuthenticationProtos.Authentication.newBuilder().setBindResponse(ByteString.copyFromUtf8(answer.toString()))
        ).build()
    }

    private fun unread(n: JsonObject) = n["status"].asInt != 2

    // ---------------------------------------------------------------- HTTP

    private fun handle(ex: HttpExchange) {
        // Runs of slashes count as one, as a web front server merges them (a base URL ending in "/" before "/accountApi/...").
        val path = ex.requestURI.toString().substringBefore('?').replace(Regex("/+"), "/").let { if (it.startsWith("/")) it else "/$it" }
        when {
            ex.requestMethod == "PUT" && path.startsWith("/upload/") -> {
                files[path.removePrefix("/upload/")] = ex.requestBody.readBytes()
                reply(ex, 200, "", "text/plain")
            }
            ex.requestMethod == "GET" && path.startsWith("/files/") -> {
                val data = files[path.removePrefix("/files/")]
                if (data == null) reply(ex, 404, "", "text/plain") else reply(ex, 200, data, "application/octet-stream")
            }
            ex.requestMethod == "GET" && path == "/config/app_config.json" -> reply(ex, 200, signedConfig(), "text/plain")
            else -> {
                val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val raw = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
                var body = raw
                val result = try {
                    body = opened(raw)
                    val user = identify(path, body)
                    val answer = (routes[path] ?: throw ApiError(NOT_FOUND, "no such api: $path"))(Call(body, user))
                    envelope(false, 0, null, answer)
                } catch (e: ApiError) {
                    envelope(true, e.code, e.message, if (e.code == ACCOUNT_REMOVED) removedBody(body) else null)
                }
                reply(ex, 200, gson.toJson(result), "application/json")
            }
        }
    }

    /**
     * A body the app sent sealed ({uuid, channel, ts, data}, no sig): data is base64 of AES/ECB/PKCS5
     * under the key sign(channel, ts, uuid), and holds the usual signed body.
     */
    private fun opened(body: JsonObject): JsonObject {
        val data = body.get("data")?.takeIf { it.isJsonPrimitive && body.get("sig") == null }?.asString ?: return body
        return runCatching {
            val key = MibetroKeyUtils().sign(body["channel"]?.asLong, body["ts"]?.asLong, body["uuid"]?.asString)
            val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            JsonParser.parseString(String(cipher.doFinal(Base64.getDecoder().decode(data)), Charsets.UTF_8)).asJsonObject
        }.getOrElse { throw ApiError(BAD_SIGNATURE, "sealed body that does not open") }
    }

    private fun reply(ex: HttpExchange, status: Int, body: Any, type: String) {
        val bytes = if (body is ByteArray) body else body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun envelope(error: Boolean, code: Int, message: String?, body: JsonElement?) = JsonObject().apply {
        addProperty("error", error)
        addProperty("errorCode", code)
        addProperty("errorMessage", message)
        add("resultBodyObject", body ?: JsonNull.INSTANCE)
    }

    private fun removedBody(body: JsonObject): JsonObject? =
        body.get("token")?.takeIf { !it.isJsonNull }?.asString?.let { tokens[it] }?.let { accounts[it] }
            ?.let { JsonObject().apply { add("deleteDate", it["deleteDate"]) } }

    /**
     * The caller's account. A body that carries a token must name a live token (else 500001) of an
     * account that is not closed (else 500006); a signed body must carry the signature of its token,
     * uuid and channel. Unsigned bodies belong to the current session.
     */
    private fun identify(path: String, body: JsonObject): JsonObject? {
        val token = body.get("token")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val sig = body.get("sig")?.takeIf { !it.isJsonNull }?.asString
        if (sig != null && path !in selfSigned) {
            val channel = body.get("channel")?.takeIf { !it.isJsonNull }?.asLong
            val ts = body.get("ts")?.takeIf { !it.isJsonNull }?.asLong
            val uuid = body.get("uuid")?.takeIf { !it.isJsonNull }?.asString
            if (!sig.equals(MibetroKeyUtils().sign(channel, ts, "$token$uuid$channel"), ignoreCase = true)) {
                throw ApiError(BAD_SIGNATURE, "bad signature")
            }
        }
        if (token.isNotEmpty()) {
            val account = tokens[token]?.let { accounts[it] } ?: throw ApiError(INVALID_TOKEN, "token expired")
            if (account["deleteDate"]?.takeIf { !it.isJsonNull } != null && path !in closedAllowed) {
                throw ApiError(ACCOUNT_REMOVED, "account closed")
            }
            session = account["userID"].asLong
            return account
        }
        return session?.let { accounts[it] }
    }

    /** The app config the service hands out: its own address as the host, signed like the real file. */
    private fun signedConfig(): String {
        val json = JsonObject().apply {
            addProperty("agreementVersion", 1)
            addProperty("minVersionOrder", "1.0.0")
            val server = JsonObject().apply { addProperty("host", url); addProperty("server", "intl") }
            add("server", server)
            add("servers", JsonArray().apply { add(server) })
            addProperty("websit", "$url/")
            // The device types the service serves: the two fountains and the feeder, each of model (module) 1.
            add("deviceConfigs", JsonArray().apply {
                listOf(78L, 84L, 88L).forEach { type -> add(JsonObject().apply { addProperty("type", type); addProperty("model", 1L) }) }
            })
            // The service's own web pages (agreement, privacy, weight and feeding help), served as publishPage stored them.
            add("h5Url", JsonObject().apply { h5Pages.forEach { addProperty(it, "$url/files/h5-$it.html") } })
        }.toString()
        return MibetroKeyUtils().sign(configChannel, null, json) + json
    }

    /** The web pages the config names (H5Url's keys). */
    private val h5Pages = listOf("userProtocol", "userPolicy", "petWeightDietSuggestion", "petWeightAbnormal", "petWeightTrend", "feedAmountIntroduction")

    /** Publishes one of the service's web pages under its H5Url key (userProtocol, userPolicy, ...); returns its URL. */
    @JvmStatic
    fun publishPage(key: String, html: String): String {
        require(key in h5Pages) { "no such page: $key" }
        files["h5-$key.html"] = html.toByteArray()
        return "$url/files/h5-$key.html"
    }

    /** The channel of the app that asked for the config file's address: the file is signed for it. */
    @Volatile
    private var configChannel: Long? = null

    // ---------------------------------------------------------------- accounts

    private fun signCheck(c: Call, content: String) {
        val sig = c.str("sig") ?: throw ApiError(BAD_SIGNATURE, "missing signature")
        if (!sig.equals(MibetroKeyUtils().sign(c.long("channel"), c.long("ts"), content), true)) {
            throw ApiError(BAD_SIGNATURE, "bad signature")
        }
    }

    /** deviceType, then the e-mail slot and the phone slot ("null" when empty), as the account calls sign. */
    private fun accountContent(c: Call) = "${c.str("deviceType")}${c.str("email") ?: "null"}${c.str("mobile") ?: "null"}"

    private fun findAccount(mobile: String?, email: String?): JsonObject? = accounts.values.firstOrNull {
        (mobile != null && it["mobile"]?.takeIf { m -> !m.isJsonNull }?.asString == mobile) ||
                (email != null && it["email"]?.takeIf { m -> !m.isJsonNull }?.asString == email)
    }

    private fun checkCode(account: String?, code: String?) {
        if (account == null || code == null || codes[account] != code) throw ApiError(VERIFY_CODE_WRONG, "wrong code")
        codes.remove(account)
    }

    private fun newAccount(mobile: String?, email: String?, password: String?): JsonObject {
        val id = ids.incrementAndGet()
        return JsonObject().apply {
            addProperty("userID", id)
            addProperty("mobile", mobile)
            addProperty("email", email)
            addProperty("passWord", password)
            addProperty("nick", "user$id")
            addProperty("createTimeStamp", System.currentTimeMillis())
            add("oauth", JsonArray())
        }.also { accounts[id] = it }
    }

    /** A fresh token for the account: the UserToken the app stores. */
    private fun issueToken(account: JsonObject, c: Call, newUser: Boolean = false): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account["userID"].asLong
        session = account["userID"].asLong
        return JsonObject().apply {
            add("userID", account["userID"])
            addProperty("token", token)
            addProperty("channel", c.long("channel"))
            add("userName", account["mobile"]?.takeIf { !it.isJsonNull } ?: account["email"])
            addProperty("newUser", newUser)
            addProperty("confFileUrl", "$url/config/app_config.json")
            addProperty("tokenVersion", 1)
        }
    }

    private fun userInfo(a: JsonObject) = JsonObject().apply {
        addProperty("userID", a["userID"].asString)
        listOf("nick", "gender", "birthday", "address", "mobile", "email", "faceImageUrl", "createTimeStamp")
            .forEach { k -> a[k]?.let { add(k, it) } }
    }

    private fun sendCode(c: Call): JsonElement {
        val account = c.str("mobile") ?: c.str("email") ?: throw ApiError(USER_NOT_FOUND, "no account")
        codes[account] = (100000 + (Math.random() * 900000).toInt()).toString()
        return JsonPrimitive("")
    }

    private fun thirdPartyLogin(kind: String, c: Call): JsonElement {
        val channelUserId = "$kind:" + (c.str("code") ?: c.str("idToken") ?: c.str("userId") ?: c.str("accessToken")
            ?: throw ApiError(VERIFY_CODE_WRONG, "no credential"))
        val account = accounts.values.firstOrNull { a -> a["oauth"].asJsonArray.any { it.asJsonObject["channelUserId"].asString == channelUserId } }
            ?: return JsonObject().apply {
                // Not joined to an account yet: a registration token, and the app asks for a phone or e-mail.
                val reg = UUID.randomUUID().toString().replace("-", "")
                oauthRegs[reg] = JsonObject().apply { addProperty("kind", kind); addProperty("channelUserId", channelUserId) }
                addProperty("oauthRegistToken", reg); addProperty("channelUserId", channelUserId); addProperty("newUser", true)
            }
        return issueToken(account, c).apply { addProperty("channelUserId", channelUserId) }
    }

    /** Third-party sign-ins not yet joined to an account, by their registration token. */
    private val oauthRegs = ConcurrentHashMap<String, JsonObject>()

    /**
     * Names the phone number or e-mail address (key) a pending third-party sign-in joins, after its
     * code: type 1 no account has it (a password follows), 2 an account has it, 3 that account has
     * this platform bound already (the new sign-in replaces it).
     */
    private fun oauthAuthenticate(c: Call, key: String): JsonElement {
        signCheck(c, "${c.str("uuid")}${c.long("channel")}")
        val reg = oauthRegs[c.str("registToken")] ?: throw ApiError(OAUTH_EXPIRED, "registration expired")
        val value = c.str(key)
        checkCode(value, c.str("verifyCode"))
        val a = if (key == "mobile") findAccount(value, null) else findAccount(null, value)
        val type = when {
            a == null -> 1
            a["oauth"].asJsonArray.any { it.asJsonObject["channelType"].asString == reg["kind"].asString } -> 3
            else -> 2
        }
        reg.addProperty(key, value); reg.addProperty("type", type)
        return JsonObject().apply { addProperty("oauthRegistToken", c.str("registToken")); addProperty("oauthRegistType", type) }
    }

    /** Completes a pending third-party sign-in as oauthAuthenticate typed it, and signs the account in. */
    private fun oauthRegister(c: Call): JsonElement {
        signCheck(c, "${c.str("uuid")}${c.long("channel")}")
        val token = c.str("registToken")
        val reg = oauthRegs[token]?.takeIf { it["type"] != null } ?: throw ApiError(OAUTH_EXPIRED, "registration expired")
        val mobile = reg["mobile"]?.asString
        val email = reg["email"]?.asString
        val existing = findAccount(mobile, email)
        val type = reg["type"].asInt
        val account = if (type == 1) {
            if (existing != null) throw ApiError(ALREADY_REGISTERED, "already registered")
            newAccount(mobile, email, c.str("password"))
        } else existing ?: throw ApiError(USER_NOT_FOUND, "no such account")
        val list = account["oauth"].asJsonArray
        list.filter { it.asJsonObject["channelType"].asString == reg["kind"].asString }.forEach { list.remove(it) }
        list.add(oauth(reg["kind"].asString, reg["channelUserId"].asString))
        oauthRegs.remove(token)
        return issueToken(account, c, type == 1)
    }

    private fun oauth(kind: String, id: String) = JsonObject().apply {
        addProperty("channelType", kind); addProperty("channelUserId", id); addProperty("nickName", kind)
    }

    private fun bind(kind: String, c: Call): JsonElement {
        val id = "$kind:" + (c.str("code") ?: c.str("idToken") ?: c.str("userId") ?: "")
        if (accounts.values.any { a -> a !== c.me() && a["oauth"].asJsonArray.any { it.asJsonObject["channelUserId"].asString == id } }) {
            throw ApiError(5002018, "bound to another account")
        }
        c.me()["oauth"].asJsonArray.add(oauth(kind, id))
        return JsonObject().apply { addProperty("channelUserId", id); addProperty("bind", true) }
    }

    private fun unbind(c: Call): JsonElement {
        val id = c.str("channelUserId")
        val list = c.me()["oauth"].asJsonArray
        list.firstOrNull { it.asJsonObject["channelUserId"].asString == id }?.let { list.remove(it) }
        return JsonPrimitive(true)
    }

    private fun closeAccount(c: Call): JsonElement {
        c.me().addProperty("deleteDate", System.currentTimeMillis() + CLOSE_GRACE_DAYS * 24 * 3600 * 1000)
        return JsonPrimitive(true)
    }

    private fun dataDownload(c: Call, create: Boolean): JsonElement {
        val me = c.me()
        if (create) {
            val name = "account-${me["userID"].asLong}.json"
            files[name] = gson.toJson(JsonObject().apply {
                add("user", userInfo(me))
                add("pets", JsonArray().apply { petsOf(c.userId()).forEach { add(it) } })
            }).toByteArray()
            me.add("download", JsonObject().apply {
                addProperty("userId", me["userID"].asLong)
                addProperty("status", 2)
                addProperty("createTime", System.currentTimeMillis())
                addProperty("finishTime", System.currentTimeMillis())
                addProperty("expireTime", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L)
                addProperty("downloadUrl", "$url/files/$name")
            })
        }
        // None asked for yet: a record without a status, as the screen's non-null callback takes it.
        return me["download"] ?: JsonObject()
    }

    // ---------------------------------------------------------------- pets, weights, albums

    private fun petsOf(userId: Long) = pets.values.filter { it["ownerId"].asLong == userId }
        .sortedBy { it["createTimeStamp"].asLong }

    private fun pet(c: Call): JsonObject {
        val p = pets[c.str("petId")] ?: throw ApiError(NOT_FOUND, "no such pet")
        if (p["ownerId"].asLong != c.userId()) throw ApiError(NOT_FOUND, "no such pet")
        return p
    }

    private val petFields = listOf("nickName", "breed", "birthdayStr", "keepDateStr", "gender", "sterilization",
        "petType", "weightTarget", "weightTargetUsed", "faceImageCdnFileName", "faceImageCdnConfigCode")

    private fun writePet(p: JsonObject, c: Call) {
        petFields.forEach { k -> c.body[k]?.let { p.add(k, it) } }
        c.str("faceImageCdnFileName")?.let { p.addProperty("faceImageUrl", "$url/files/$it") }
        c.body["weight"]?.takeIf { !it.isJsonNull }?.let { w ->
            p.add("weight", w)
            recordWeight(p["petId"].asString, w.asFloat, c.str("recordWeightDate"), c.str("recordWeightTime"))
        }
        p.addProperty("updateTimeStamp", System.currentTimeMillis())
    }

    private fun recordWeight(petId: String, value: Float, date: String?, time: String?) {
        val now = LocalDateTime.now()
        weights.getOrPut(petId) { mutableListOf() } += JsonObject().apply {
            addProperty("id", ids.incrementAndGet())
            addProperty("petId", petId)
            addProperty("weightValue", value)
            addProperty("createDate", date ?: now.format(DateTimeFormatter.ISO_LOCAL_DATE))
            addProperty("createTime", time ?: now.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
            addProperty("createTimeStamp", System.currentTimeMillis())
            addProperty("updateTimeStamp", System.currentTimeMillis())
        }
    }

    /** Newest first, one page. */
    private fun weightPage(c: Call): JsonElement {
        val p = pet(c)
        val list = weights[p["petId"].asString].orEmpty().sortedByDescending { it["createTimeStamp"].asLong }
        val index = c.int("pageIndex") ?: 1
        val count = c.int("pageCount") ?: 20
        return JsonObject().apply {
            add("dataList", JsonArray().apply { list.drop((index - 1).coerceAtLeast(0) * count).take(count).forEach { add(it) } })
            add("weightTarget", p["weightTarget"] ?: JsonPrimitive(0f))
            addProperty("pageIndex", index)
            addProperty("pageCount", count)
        }
    }

    private fun lastTwo(c: Call): JsonElement {
        val list = weights[pet(c)["petId"].asString].orEmpty().sortedByDescending { it["createTimeStamp"].asLong }
        val last = list.firstOrNull() ?: return JsonNull.INSTANCE
        return last.deepCopy().apply {
            addProperty("compareWithLast", list.getOrNull(1)?.let { last["weightValue"].asFloat - it["weightValue"].asFloat } ?: 0f)
        }
    }

    private fun deleteWeights(c: Call, idList: List<Long>): JsonElement {
        val list = weights[pet(c)["petId"].asString] ?: return JsonPrimitive(false)
        val removed = list.removeAll { it["id"].asLong in idList }
        pets[c.str("petId")]?.let { p -> list.maxByOrNull { it["createTimeStamp"].asLong }?.let { p.add("weight", it["weightValue"]) } }
        return JsonPrimitive(removed)
    }

    private fun uploadToken(name: String?) = JsonObject().apply {
        val file = "${ids.incrementAndGet()}-${name ?: "file"}"
        addProperty("cdnConfigCode", "standin")
        addProperty("cdnFileName", file)
        addProperty("preSignedUrl", "$url/upload/$file")
        addProperty("uploadUrl", "$url/upload/$file")
        addProperty("uploadToken", "")
    }

    // ---------------------------------------------------------------- care plans

    /**
     * The plan service: the plans' rules (repeat cycles, which plans fall on a day, completion) are
     * server.FendaNoPlans's; a PlanError answers as an ApiError with its code.
     */
    private fun fendaNo(path: String, c: Call): JsonElement = try {
        @Suppress("UNCHECKED_CAST")
        gson.toJsonTree(fendaNoPlans.handle(path, gson.fromJson(c.body, Map::class.java) as Map<String, Any?>))
    } catch (e: PlanError) {
        throw ApiError(e.code, e.message ?: "")
    }

    // ---------------------------------------------------------------- devices

    /** The device events the stand-ins reported, by device. */
    private val deviceEvents = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /**
     * Records an event a device reports (eventType 1 drink, 2 add water, 3 change water, 4 new
     * cartridge; arguments a JSON text of its values, e.g. {"TDS_VALUE": 40}).
     */
    @JvmStatic
    @JvmOverloads
    fun recordDeviceEvent(deviceId: String, eventType: Int, arguments: String = "{}", ts: Long = System.currentTimeMillis()) {
        val d = devices[deviceId] ?: return
        val date = day(ts)
        deviceEvents.getOrPut(deviceId) { java.util.Collections.synchronizedList(mutableListOf()) } += JsonObject().apply {
            addProperty("year", date.year); addProperty("month", date.monthValue); addProperty("day", date.dayOfMonth)
            addProperty("eventId", ids.incrementAndGet().toString())
            add("deviceType", d["type"]); add("deviceModule", d["module"]); add("deviceChannel", d["channel"])
            addProperty("deviceId", deviceId); addProperty("userId", d["userId"].asLong)
            addProperty("eventTs", ts); addProperty("eventType", eventType.toString()); addProperty("eventName", "")
            addProperty("eventPath", 0); addProperty("operatorId", ""); addProperty("operatorName", "")
            addProperty("status", 0); addProperty("arguments", arguments)
        }
        // Events the message centre tells of reach the owner as device messages (type 12, as this edition reads them).
        eventMessages[eventType]?.let { trigger ->
            notify(d["userId"].asLong, 12, JsonObject().apply {
                addProperty("triggerType", trigger); addProperty("deviceId", deviceId); add("deviceName", d["deviceNickName"])
            }, deviceId)
        }
    }

    /** Device event type to the message trigger the app titles: add water, change water. */
    private val eventMessages = mapOf(2 to 10002, 3 to 10003)

    private fun day(ts: Long): LocalDate = java.time.Instant.ofEpochMilli(ts).atZone(java.time.ZoneId.systemDefault()).toLocalDate()

    private fun dayRange(c: Call): Pair<LocalDate, LocalDate> = runCatching {
        LocalDate.of(c.int("startYear")!!, c.int("startMonth")!!, c.int("startDay")!!) to
            LocalDate.of(c.int("endYear")!!, c.int("endMonth")!!, c.int("endDay")!!)
    }.getOrElse { throw ApiError(BAD_REQUEST, "bad date range") }

    /** Each account's home share: the users it shares all its devices with. */
    private val shares = ConcurrentHashMap<Long, MutableSet<String>>()
    /** Open invitations to an account's home share, by invite token: the owner and the device shown. */
    private val invites = ConcurrentHashMap<String, Pair<Long, String>>()

    /**
     * An invitation to the owner's home share, as the share link the owner's app hands out carries it
     * (the app reads it from the link; it has no call that makes one).
     */
    @JvmStatic
    fun inviteToShare(ownerUserId: Long, deviceId: String): String =
        UUID.randomUUID().toString().replace("-", "").also { invites[it] = ownerUserId to deviceId }

    private fun sharedWith(owner: String, userId: Long) = shares[owner.toLong()]?.contains(userId.toString()) == true

    /** The caller's own devices, then those shared with it (isShared). */
    private fun devicesOf(userId: Long) = devices.values.filter { it["userId"].asString == userId.toString() } +
        devices.values.filter { sharedWith(it["userId"].asString, userId) }.map { it.deepCopy().apply { addProperty("isShared", true) } }

    private fun completeShare(c: Call): JsonElement {
        val token = c.str("inviteToken").orEmpty()
        val (owner, deviceId) = invites[token] ?: throw ApiError(NOT_FOUND, "invitation expired")
        val d = devices[deviceId] ?: throw ApiError(NOT_FOUND, "no such device")
        when (c.int("acceptSign")) {
            1 -> invites.remove(token)
            2 -> {
                if (owner == c.userId()) throw ApiError(BAD_REQUEST, "own device")
                shares.getOrPut(owner) { ConcurrentHashMap.newKeySet() } += c.userId().toString()
                invites.remove(token)
            }
        }
        return JsonObject().apply {
            addProperty("isOwner", owner == c.userId()); addProperty("ownerUserId", owner)
            add("ownerUserName", accounts[owner]?.get("nick")); addProperty("deviceId", deviceId)
            add("deviceName", d["deviceNickName"]); add("type", d["type"]); add("module", d["module"]); add("channel", d["channel"])
            addProperty("inviteToken", token); addProperty("sharedType", 1)
        }
    }

    private fun device(c: Call): JsonObject = devices[c.str("deviceId")]
        ?.takeIf { it["userId"].asString == c.userId().toString() || sharedWith(it["userId"].asString, c.userId()) }
        ?: throw ApiError(NOT_FOUND, "no such device")

    /** Opens a bind session: the BIND_REQUEST packet, Base64, that the app relays to the device. */
    private fun createBindSession(c: Call): JsonElement {
        val sessionId = UUID.randomUUID().toString()
        bindSessions[c.userId()] = sessionId
        val packet = SmartPacket.newBuilder().setType(SmartPacket.Type.AUTHENTICATION)
            .setId(AuthenticationProtos.Authentication.AuthenticationID.BIND_REQUEST_VALUE)
            .setAuthentication(AuthenticationProtos.Authentication.newBuilder().setBindRequest(ByteString.copyFromUtf8(sessionId)))
            .build()
        return JsonPrimitive(Base64.getEncoder().encodeToString(packet.toByteArray()))
    }

    /**
     * Binds the device that answered the caller's open bind session (deviceProto: the device's reply
     * packet, Base64) and issues the certificates of the ECDH step. A device bound to another account
     * answers 502601.
     */
    private fun bindDevice(c: Call): JsonElement {
        val reply = runCatching { SmartPacket.parseFrom(Base64.getMimeDecoder().decode(c.str("deviceProto").orEmpty())) }.getOrNull()
        val answer = reply?.takeIf { it.hasAuthentication() && it.authentication.hasBindResponse() }
            ?.let { runCatching { JsonParser.parseString(it.authentication.bindResponse.toStringUtf8()).asJsonObject }.getOrNull() }
            ?: throw ApiError(BIND_FAILED, "no bind answer from the device")
        val sessionId = answer["sessionId"]?.asString
        if (sessionId == null || bindSessions[c.userId()] != sessionId) throw ApiError(BIND_FAILED, "bind session expired")
        val id = answer["deviceId"]?.asString ?: throw ApiError(BIND_FAILED, "no device id")
        devices[id]?.let { if (it["userId"].asString != c.userId().toString()) throw ApiError(BOUND_ELSEWHERE, "bound to another account") }
        bindSessions.remove(c.userId())
        val d = JsonObject().apply {
            addProperty("deviceId", id)
            addProperty("userId", c.userId().toString())
            addProperty("type", c.long("deviceType") ?: c.long("type"))
            addProperty("module", c.long("deviceModule") ?: c.long("module"))
            addProperty("channel", c.long("deviceChannel") ?: c.long("channel"))
            listOf("bleMac", "wifiMac", "firmwareVersion", "deviceNickName", "timezoneId").forEach { k -> c.body[k]?.let { add(k, it) } }
            if (c.body["firmwareVersion"] == null) add("firmwareVersion", answer["firmwareVersion"])
            addProperty("isShared", false)
        }
        devices[id] = d
        // The device itself: the stand-in of its type answers the app's packets behind the websocket.
        when (d["type"]?.takeIf { !it.isJsonNull }?.asInt) {
            FountainStandIn.PI3501_TYPE -> hub?.addDevice(FountainStandIn.pi3501(id))
            FountainStandIn.PI3505_TYPE -> hub?.addDevice(FountainStandIn.pi3505(id))
            FeederStandIn.PI2501_TYPE -> hub?.addDevice(FeederStandIn(id))
        }
        return certsFor(c.userId(), id).apply { addProperty("sessionId", sessionId) }
    }

    /** The certificates of a user and one of their devices, under the names the app reads. */
    private fun certsFor(userId: Long, deviceId: String) = JsonObject().apply {
        val (cert, key) = certs.user(userId)
        addProperty("deviceId", deviceId)
        addProperty("userCerts", cert)
        addProperty("userCertsPriKey", key)
        addProperty("deviceCerts", certs.device(deviceId))
    }

    // ---------------------------------------------------------------- advertising, growth curve

    /** The advertisements booked on the service, by id, each with the page it leads to (targetUrl). */
    private val ads = ConcurrentHashMap<Long, JsonObject>()

    /**
     * Books an advertisement for the slot (advertisementType) the app asks by, shown from [begin] to
     * [end]; its page is [targetUrl]. Returns its id.
     */
    @JvmStatic
    @JvmOverloads
    fun bookAdvertisement(
        advertisementType: Int, title: String, targetUrl: String, detail: String = "", logo: String = "",
        begin: Long = System.currentTimeMillis() - 1000, end: Long = begin + 30 * 24 * 3600 * 1000L,
    ): Long = ids.incrementAndGet().also { id ->
        ads[id] = JsonObject().apply {
            addProperty("id", id); addProperty("title", title); addProperty("detail", detail); addProperty("logo", logo)
            addProperty("beginTimestamp", begin); addProperty("endTimestamp", end); addProperty("updateTimestamp", System.currentTimeMillis())
            addProperty("advertisementType", advertisementType); addProperty("targetUrl", targetUrl)
        }
    }

    /** The slot's advertisements shown now, latest booked first: pageCount of them booked before lastOrderTimestamp. */
    private fun adsAt(c: Call): JsonElement {
        val now = System.currentTimeMillis()
        val before = c.long("lastOrderTimestamp")?.takeIf { it > 0 } ?: Long.MAX_VALUE
        return JsonArray().apply {
            ads.values.filter { it["advertisementType"].asInt == c.int("advertisementType") && now in it["beginTimestamp"].asLong..it["endTimestamp"].asLong }
                .filter { it["updateTimestamp"].asLong < before }.sortedByDescending { it["updateTimestamp"].asLong }
                .take(c.int("pageCount") ?: 10).forEach { a -> add(a.deepCopy().apply { remove("targetUrl"); remove("advertisementType") }) }
        }
    }

    /**
     * The pet's growth curve: weeks 5 to 60 of its age (from birthdayStr), each with the last weight
     * recorded for a day of that week (valid 1), or none (valid 0). A pet without a birthday has no curve.
     */
    private fun growthCurve(c: Call): JsonElement {
        val p = pet(c)
        val birthday = p["birthdayStr"]?.takeIf { !it.isJsonNull }?.asString
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val history = weights[p["petId"].asString].orEmpty().toList()
            .map { LocalDate.parse(it["createDate"].asString) to it }
            .sortedWith(compareBy({ it.first }, { it.second["createTime"].asString }, { it.second["createTimeStamp"].asLong }))
        return JsonObject().apply {
            add("dataList", JsonArray().apply {
                if (birthday != null) for (week in 5L..60L) {
                    val start = birthday.plusWeeks(week)
                    val last = history.lastOrNull { (date, _) -> !date.isBefore(start) && date.isBefore(start.plusWeeks(1)) }?.second
                    add(JsonObject().apply {
                        addProperty("valid", if (last != null) 1 else 0)
                        addProperty("startTs", start.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
                        addProperty("petWeight", last?.get("weightValue")?.asFloat ?: 0f)
                    })
                }
            })
        }
    }

    // ---------------------------------------------------------------- routes

    private val selfSigned = setOf(
        "/accountApi/V3/userLoginPwd", "/accountApi/V3/userRegist", "/accountApi/V3/changePwd",
        "/accountApi/V3/sendUserVerifyCode", "/accountApi/V2/userGetVerifyCodeWithDeviceType",
        "/accountApi/channel/mobileAuthentication", "/accountApi/channel/emailAuthentication",
        "/accountApi/channel/oauthRegist", "/accountApi/V5/registerWithMobileRapidAuthV2",
    )
    private val closedAllowed = setOf("/userDataSecurityApi/closeAccountCancel", "/accountApi/V3/userLogOut")

    private val routes: Map<String, (Call) -> JsonElement> = buildMap {
        fun r(vararg paths: String, h: (Call) -> JsonElement) = paths.forEach { put(it, h); put(it.removePrefix("/"), h) }
        fun ok(v: Any?): JsonElement = gson.toJsonTree(v)

        // base service
        r("/baseServiceApi/V2/getTs") { ok(System.currentTimeMillis()) }
        r("/baseServiceApi/V2/apr") { c -> synchronized(phoneReports) { phoneReports += c.body }; ok(ids.incrementAndGet()) }
        r("/baseServiceApi/V2/getDeviceConfFileUrl") { c -> configChannel = c.long("channel"); ok("$url/config/app_config.json") }
        r("/baseServiceApi/V2/getWebSocketService") { c ->
            val hub = hub ?: throw ApiError(NOT_FOUND, "no device websocket")
            // One websocket token per sign-in; signing out revokes it.
            val wsToken = socketTokens.getOrPut(c.me().let { c.str("token") ?: it["userID"].asString }) { UUID.randomUUID().toString() }
            hub.allowToken(wsToken)
            JsonObject().apply {
                addProperty("websocketAddress", hub.address)
                addProperty("websocketToken", wsToken)
                addProperty("websocketAesKey", hubKey)
            }
        }
        r("/baseServiceApi/V2/getDeviceApiHost") { c ->
            JsonArray().apply {
                c.arr("deviceTypes").forEach { t -> add(JsonObject().apply { add("deviceType", t); addProperty("apiHost", url) }) }
            }
        }
        r("/versionApi/V2/checkNewAppVersion", "/versionApi/V3/checkNewRomFromApp") { c ->
            // The release published for the caller's type and module, when it is newer than what the caller runs.
            val running = c.str("baseVersion") ?: c.str("firmwareVersion") ?: ""
            val release = releases["${c.long("deviceType")}/${c.long("deviceModule")}"]
                ?.takeIf { olderVersion(running, it["version"].asString) }
            (release?.deepCopy() ?: JsonObject().apply { addProperty("version", running) }).apply {
                addProperty("newVersion", release != null)
                addProperty("currentVersion", running)
                // Silent upgrade (setSilentOTA) is a device's: the app, which asks under its own type (2), has none.
                addProperty("supportSilentUpgrade", c.long("deviceType") != 2L)
            }
        }

        // account
        r("/accountApi/V3/sendUserVerifyCode", "/accountApi/V2/userGetVerifyCodeWithDeviceType") { c ->
            if (c.str("sig") != null) signCheck(c, accountContent(c))
            sendCode(c)
        }
        r("/accountApi/V2/userLogin") { c ->
            checkCode(c.str("mobile"), c.str("mobileVerifyCode"))
            val a = findAccount(c.str("mobile"), null)
            issueToken(a ?: newAccount(c.str("mobile"), null, null), c, a == null)
        }
        r("/accountApi/V3/userLoginPwd") { c ->
            signCheck(c, accountContent(c) + c.str("passWord"))
            val a = findAccount(c.str("mobile"), c.str("email")) ?: throw ApiError(USER_NOT_FOUND, "no such account")
            if (a["passWord"]?.takeIf { !it.isJsonNull }?.asString != c.str("passWord")) throw ApiError(PASSWORD_WRONG, "wrong password")
            issueToken(a, c)
        }
        r("/accountApi/V3/userRegist") { c ->
            signCheck(c, accountContent(c) + c.str("passWord"))
            checkCode(c.str("mobile") ?: c.str("email"), c.str("verifyCode"))
            if (findAccount(c.str("mobile"), c.str("email")) != null) throw ApiError(ALREADY_REGISTERED, "already registered")
            issueToken(newAccount(c.str("mobile"), c.str("email"), c.str("passWord")), c, true)
        }
        r("/accountApi/V3/changePwd") { c ->
            signCheck(c, accountContent(c) + c.str("passWord"))
            checkCode(c.str("mobile") ?: c.str("email"), c.str("verifyCode"))
            val a = findAccount(c.str("mobile"), c.str("email")) ?: throw ApiError(USER_NOT_FOUND, "no such account")
            a.addProperty("passWord", c.str("passWord"))
            JsonPrimitive(true)
        }
        r("/accountApi/V5/registerWithMobileRapidAuthV2") { c ->
            signCheck(c, "${c.str("deviceType")}${c.str("rapidAuthToken")}${c.str("carrier")}")
            val mobile = "rapid:" + c.str("rapidAuthToken")
            val a = findAccount(mobile, null)
            issueToken(a ?: newAccount(mobile, null, null), c, a == null)
        }
        r("/accountApi/V3/userLogOut") { c ->
            c.str("token")?.let { tokens.remove(it); socketTokens.remove(it)?.let { ws -> hub?.revokeToken(ws) } }
            session = null
            JsonPrimitive(true)
        }
        r("/accountApi/getAllUserInfo", "/accountApi/V2/getAllUserInfo") { c ->
            val a = c.me()
            JsonObject().apply {
                add("accountUser", JsonObject().apply {
                    add("id", a["userID"]); add("email", a["email"]); add("mobile", a["mobile"]); add("nickName", a["nick"])
                    add("createTimeStamp", a["createTimeStamp"])
                })
                add("accountUserInfo", userInfo(a))
            }
        }
        r("/accountApi/V2/updateUserInfo", "/accountApi/updateUserInfo") { c ->
            listOf("nick", "gender", "birthday", "address").forEach { k -> c.body[k]?.let { c.me().add(k, it) } }
            userInfo(c.me())
        }
        r("/accountApi/V5/synUserConfig", "/accountApi/V4/synUserConfig") { c -> c.me().add("config", c.body); JsonPrimitive(true) }
        r("/accountApi/V2/updateUserAgreementVersion") { c -> c.me().add("agreementVersion", c.body["agreementVersion"]); JsonPrimitive(true) }
        r("/accountApi/V2/updateDeviceToken") { c -> c.me().add("deviceToken", c.body["deviceToken"]); JsonPrimitive(true) }
        r("/accountApi/channel/oauthRegist") { c -> oauthRegister(c) }
        r("/accountApi/V3/getAccessToken") { c ->
            // A token for the in-app web pages, tied to the caller's account.
            val web = UUID.randomUUID().toString().replace("-", "")
            tokens[web] = c.userId()
            JsonObject().apply { addProperty("accessToken", web); addProperty("abroadChannel", c.long("channel")?.toString()) }
        }
        r("/accountApi/channel/mobileAuthentication", "/accountApi/V3/mobileChange") { c ->
            if (c.str("registToken") != null) return@r oauthAuthenticate(c, "mobile")
            checkCode(c.str("mobile"), c.str("verifyCode") ?: c.str("mobileVerifyCode"))
            if (findAccount(c.str("mobile"), null)?.let { it !== c.me() } == true) throw ApiError(ALREADY_REGISTERED, "phone in use")
            c.me().addProperty("mobile", c.str("mobile")); JsonPrimitive(true)
        }
        r("/accountApi/channel/emailAuthentication", "/accountApi/V3/emailChange") { c ->
            if (c.str("registToken") != null) return@r oauthAuthenticate(c, "email")
            checkCode(c.str("email"), c.str("verifyCode") ?: c.str("emailVerifyCode"))
            if (findAccount(null, c.str("email"))?.let { it !== c.me() } == true) throw ApiError(ALREADY_REGISTERED, "e-mail in use")
            c.me().addProperty("email", c.str("email")); JsonPrimitive(true)
        }
        r("/accountApi/channel/userOAuthList") { c ->
            JsonObject().apply {
                add("email", c.me()["email"]); add("mobile", c.me()["mobile"]); add("oauthList", c.me()["oauth"])
            }
        }
        for ((kind, login, bindPath, unbindPath) in listOf(
            listOf("wechat", "/accountApi/channelV2/wechatLogin", "/accountApi/channelV2/wechatBind", "/accountApi/channelV2/wechatUnbind"),
            listOf("douyin", "/accountApi/channelV2/douyinLogin", "/accountApi/channelV2/douyinBind", "/accountApi/channelV2/douyinUnbind"),
            listOf("google", "/accountApi/channel/googleLogin", "/accountApi/channel/googleBind", "/accountApi/channel/googleUnbind"),
            listOf("facebook", "/accountApi/channel/facebookLogin", "/accountApi/channel/facebookBind", "/accountApi/channel/facebookUnbind"),
        )) {
            r(login) { c -> thirdPartyLogin(kind, c) }
            r(bindPath) { c -> bind(kind, c) }
            r(unbindPath) { c -> unbind(c) }
        }
        // Push switches by switchKey (11 device faults, 12 device events), each on until the user turns it off.
        r("/accountUserSwitchApi/getAccountUserPushSwitchV2") { c ->
            val set = c.me()["push"]?.asJsonObject ?: JsonObject()
            JsonArray().apply {
                (listOf("11", "12") + set.keySet()).distinct().forEach { k ->
                    add(JsonObject().apply { addProperty("switchKey", k.toInt()); addProperty("switchValue", set[k]?.asBoolean ?: true) })
                }
            }
        }
        r("/accountUserSwitchApi/updateAccountUserPushSwitchV2") { c ->
            val set = c.me()["push"]?.asJsonObject ?: JsonObject().also { c.me().add("push", it) }
            c.arr("pushSwitchList").forEach { set.add(it.asJsonObject["switchKey"].asString, it.asJsonObject["switchValue"]) }
            JsonPrimitive(true)
        }
        r("/userDataSecurityApi/closeAccount") { c -> closeAccount(c) }
        r("/userDataSecurityApi/closeAccountCancel") { c -> c.me().remove("deleteDate"); JsonPrimitive(true) }
        r("/userDataSecurityApi/createAccountDataDownload") { c -> dataDownload(c, true) }
        r("/userDataSecurityApi/accountDataDownload", "/userDataSecurityApi/refreshDownloadUrl") { c -> dataDownload(c, false) }

        // uploads: avatar, feedback attachments
        r("/accountApi/V3/getFaceImageUploadPresignedUrl", "/accountApi/V3/getFaceImageUploadInfoV2") { c -> uploadToken(c.str("localname")) }
        r("/accountApi/V3/faceImageUploaded") { c ->
            c.me().addProperty("faceImageUrl", "$url/files/${c.str("cdnFileName")}"); ok("$url/files/${c.str("cdnFileName")}")
        }
        r("/accountApi/V2/getFeedbackAttachmentUploadUrlV2", "/accountApi/V2/getFeedbackAttachmentUploadInfoV3") { c ->
            JsonArray().apply {
                c.arr("uploadObjects").forEach { o ->
                    val t = uploadToken(o.asJsonObject["fileName"]?.asString)
                    add(JsonObject().apply {
                        addProperty("cdnCode", "standin"); add("fileName", t["cdnFileName"]); add("preSignedUrl", t["preSignedUrl"])
                        addProperty("url", "$url/files/${t["cdnFileName"].asString}"); add("contentType", o.asJsonObject["contentType"])
                        add("fieType", o.asJsonObject["fileType"]); addProperty("uploadToken", "")
                    })
                }
            }
        }
        r("/accountApi/V2/addAccountFeedBackV2") { c ->
            val id = ids.incrementAndGet()
            synchronized(feedbacks) { feedbacks += c.body.deepCopy().apply { addProperty("id", id); addProperty("userId", c.userId()) } }
            notify(c.userId(), 12, JsonObject().apply { addProperty("title", "feedback"); add("content", c.body["content"]) })
            ok(id.toString())
        }

        // messages
        r("/accountApi/V4/getAccountNotifyList") { c ->
            // Newest first; a device's messages only when deviceId is given; count older than lastTime.
            val list = notices[c.userId()].orEmpty().sortedByDescending { it["createTimeStamp"].asLong }
                .filter { n -> c.str("deviceId").let { it == null || n["deviceId"]?.takeIf { d -> !d.isJsonNull }?.asString == it } }
            val last = c.long("lastTime")?.takeIf { it > 0 }
            val shown = list.filter { last == null || it["createTimeStamp"].asLong < last }.take(c.int("count") ?: 50)
            JsonObject().apply { add("list", JsonArray().apply { shown.forEach { add(it) } }); addProperty("count", list.size) }
        }
        r("/accountApi/V4/accountNotifyRead", "/accountApi/updateNotifyStatus") { c ->
            val idList = c.arr("listId").map { it.asString }
            val status = c.int("status") ?: 2
            notices[c.userId()].orEmpty().filter { idList.isEmpty() || it["id"].asString in idList }.forEach {
                it.addProperty("status", status); it.addProperty("updateTimeStamp", System.currentTimeMillis())
            }
            JsonPrimitive(true)
        }
        r("/accountApi/V4/deleteAccountNotifyByIdList", "/accountApi/deleteAccountNotifyByIdList") { c ->
            val idList = c.arr("listId").map { it.asString }
            JsonPrimitive(notices[c.userId()]?.removeAll { it["id"].asString in idList } ?: false)
        }
        r("/accountApi/getUnreadAccountNotifyCount") { c -> ok(notices[c.userId()].orEmpty().count { unread(it) }) }
        r("/accountApi/getUnreadAccountNotify") { c ->
            JsonObject().apply { addProperty("count", notices[c.userId()].orEmpty().count { unread(it) }) }
        }

        // pets
        r("/hiiggePetApi/insertPet") { c ->
            val id = "P" + ids.incrementAndGet()
            val p = JsonObject().apply {
                addProperty("petId", id); addProperty("ownerId", c.userId())
                addProperty("createTimeStamp", System.currentTimeMillis())
            }
            pets[id] = p
            writePet(p, c)
            JsonPrimitive(true)
        }
        r("/hiiggePetApi/searchPetByUserId") { c -> JsonArray().apply { petsOf(c.userId()).forEach { add(it) } } }
        r("/hiiggePetApi/searchPetByPetId") { c -> pet(c) }
        r("/hiiggePetApi/updatePetInfoByPetId") { c -> writePet(pet(c), c); JsonPrimitive(true) }
        r("/hiiggePetApi/deletePetByPetId") { c ->
            val id = pet(c)["petId"].asString
            pets.remove(id); weights.remove(id); albums.remove(id)
            synchronized(relations) { relations.removeAll { it.first == id } }
            fendaNoPlans.deletePet(id)
            JsonPrimitive(true)
        }
        r("/hiiggePetApi/getPetAvatarUploadToken") { c -> uploadToken(c.str("localname")) }
        r("/hiiggePetApi/updatePetAvatarInfo") { c ->
            val p = pet(c)
            p.addProperty("faceImageCdnFileName", c.str("pictureCdnName"))
            p.addProperty("faceImageCdnConfigCode", c.str("pictureCdnCode"))
            p.addProperty("faceImageUrl", "$url/files/${c.str("pictureCdnName")}")
            p["faceImageUrl"]
        }
        r("/hiiggePetApi/getPetWeightHistoryByPage", "/hiiggePetApi/getAllPetWeightHistoryByPetId") { c -> weightPage(c) }
        r("/hiiggePetApi/getLastTwoPetWeightHistoryByPetId") { c -> lastTwo(c) }
        r("/hiiggeDataApi/getGrowthPercentileCurveData") { c -> growthCurve(c) }
        r("/hiiggePetApi/deletePetWeightById") { c -> deleteWeights(c, listOfNotNull(c.long("id"))) }
        r("/hiiggePetApi/deletePetWeightByIds") { c -> deleteWeights(c, c.arr("ids").map { it.asLong }) }
        r("/hiiggePetApi/getPetGrowthAlbumUploadToken") { c ->
            JsonArray().apply {
                c.arr("fileNames").forEach { n ->
                    val t = uploadToken(n.asString)
                    add(JsonObject().apply {
                        addProperty("cdnCode", "standin"); add("fileName", t["cdnFileName"]); addProperty("fsize", 0)
                        add("uploadPresignedUrl", t["preSignedUrl"]); addProperty("uploadToken", ""); add("contentType", c.body["contentType"])
                        addProperty("url", "$url/files/${t["cdnFileName"].asString}")
                    })
                }
            }
        }
        r("/hiiggePetApi/insertPetGrowthAlbum") { c ->
            val id = pet(c)["petId"].asString
            albums.getOrPut(id) { mutableListOf() } += JsonObject().apply {
                addProperty("id", ids.incrementAndGet()); addProperty("petId", id)
                add("pictureInfoList", JsonArray().apply {
                    c.arr("momentPictureCdnNameList").forEach { pic ->
                        add(pic.asJsonObject.deepCopy().apply {
                            val name = (pic.asJsonObject["pictureCdnName"] ?: pic.asJsonObject["fileName"] ?: pic.asJsonObject["cdnName"])?.asString.orEmpty()
                            addProperty("fileName", name); addProperty("url", "$url/files/$name"); addProperty("cdnCode", "standin")
                        })
                    }
                })
                addProperty("momentContent", c.str("momentContent").orEmpty())
                addProperty("createTimeStamp", System.currentTimeMillis()); addProperty("updateTimeStamp", System.currentTimeMillis())
            }
            JsonPrimitive(true)
        }
        r("/hiiggePetApi/getPetGrowthAlbumByPetId") { c ->
            val list = albums[pet(c)["petId"].asString].orEmpty().sortedByDescending { it["createTimeStamp"].asLong }
            val start = c.long("startId")?.takeIf { it > 0 }
            val count = c.int("pageSize") ?: c.int("pageCount") ?: 20
            // One page: after startId when given, else page pageIndex (from 1).
            val page = list.filter { start == null || it["id"].asLong < start }
                .drop(if (start == null) ((c.int("pageIndex") ?: 1) - 1).coerceAtLeast(0) * count else 0).take(count)
            JsonObject().apply {
                addProperty("momentCount", list.size)
                addProperty("pictureCount", list.sumOf { it["pictureInfoList"].asJsonArray.size() })
                add("dataList", JsonArray().apply { page.forEach { add(it) } })
            }
        }
        r("/hiiggePetApi/updatePetGrowthAlbum") { c ->
            // Deletes one picture (momentPictureCdnName) of the caller's moment id; a moment left without pictures goes.
            val (list, moment) = petsOf(c.userId()).firstNotNullOfOrNull { p ->
                albums[p["petId"].asString]?.let { l -> l.firstOrNull { it["id"].asLong == c.long("id") }?.let { l to it } }
            } ?: throw ApiError(NOT_FOUND, "no such moment")
            val pictures = moment["pictureInfoList"].asJsonArray
            val name = c.str("momentPictureCdnName")
            val removed = if (name == null) pictures.size() > 0 else pictures.removeAll { it.asJsonObject["fileName"]?.asString == name }
            if (name == null || pictures.size() == 0) list.remove(moment)
            JsonPrimitive(removed)
        }
        r("/hiiggePetApi/createPetDeviceRelation") { c ->
            val deviceId = c.str("deviceId") ?: throw ApiError(NOT_FOUND, "no device")
            synchronized(relations) { c.arr("petIdList").forEach { relations += it.asString to deviceId } }
            JsonPrimitive(true)
        }
        r("/hiiggePetApi/deletePetDeviceRelation") { c ->
            val ids = c.arr("petIdList").map { it.asString }.toSet()
            synchronized(relations) { relations.removeAll { it.second == c.str("deviceId") && it.first in ids } }
            JsonPrimitive(true)
        }
        r("/hiiggePetApi/getRelationByPetId", "/hiiggePetApi/getRelationByDeviceId") { c ->
            JsonArray().apply {
                synchronized(relations) {
                    relations.filter { (p, d) -> p == c.str("petId") || d == c.str("deviceId") }
                        .forEach { (p, d) -> add(JsonObject().apply { addProperty("petId", p); addProperty("deviceId", d) }) }
                }
            }
        }

        // care plans
        listOf(
            "createFendaNo", "updateFendaNo", "deletePetPlans", "searchOneDayFendaNo", "getFendaNoInfo",
            "getRecommendFendaNoTemplateList", "completeFendaNo", "getCompletedFendaNoList",
            "getCompletedFendaNoCount", "getAllFendaNoList", "getCalendarFendaNoCount",
        ).forEach { name -> r("/hiiggeFendaNoApi/$name") { c -> fendaNo(name, c) } }

        // devices
        r("/hiigge/device/api/getDeviceList", "/householdDefenseApi/getDevicesForUser") { c -> JsonArray().apply { devicesOf(c.userId()).forEach { add(it) } } }
        r("/hiigge/device/api/createBindSession") { c -> createBindSession(c) }
        r("/hiigge/device/api/getDeviceCertsForOwner") { c -> device(c).let { certsFor(c.userId(), it["deviceId"].asString).apply { add("type", it["type"]) } } }
        r("/hiigge/device/api/getDeviceOnLineStatus") { c ->
            JsonObject().apply {
                addProperty("online", hub?.device(device(c)["deviceId"].asString) != null)
                addProperty("lastAliveTs", System.currentTimeMillis())
            }
        }
        r("/hiigge/device/api/isConnected") { c -> JsonPrimitive(hub?.device(c.str("deviceId").orEmpty()) != null) }
        r("/hiigge/device/api/bind") { c -> bindDevice(c) }
        r("/hiigge/device/api/debind") { c ->
            val id = device(c)["deviceId"].asString
            devices.remove(id); deviceEvents.remove(id); hub?.removeDevice(id); synchronized(relations) { relations.removeAll { it.second == id } }
            JsonPrimitive(true)
        }
        r("/hiigge/device/api/getDeviceInfo") { c ->
            device(c).deepCopy().apply {
                add("softwareVersionNumber", get("firmwareVersion")); add("btMac", get("bleMac"))
            }
        }
        r("/hiigge/device/api/setSilentOTA") { c ->
            device(c).apply { add("silentOTA", c.body["silentOTA"]); add("silentOTATime", c.body["silentOTATime"]) }
            JsonPrimitive(true)
        }
        r("/hiigge/device/api/getHiiggeDeviceStatus") { c ->
            // The status the device itself holds now, as the hex of its status message.
            val d = device(c)
            val status = when (val standIn = hub?.device(d["deviceId"].asString)) {
                is FountainStandIn -> standIn.status().toByteArray()
                is FeederStandIn -> standIn.status().toByteArray()
                else -> throw ApiError(DEVICE_OFFLINE, "device offline")
            }
            JsonObject().apply {
                add("deviceType", d["type"]); add("deviceModule", d["module"]); add("deviceChannel", d["channel"])
                add("deviceId", d["deviceId"]); addProperty("refreshTs", System.currentTimeMillis())
                addProperty("dataHexStr", status.joinToString("") { "%02x".format(it) })
            }
        }
        r("/otaProgressApi/getOtaProgress") { c ->
            // 0 none started, 2 upgrading, 100 the device runs the version it was sent (and reports it),
            // 102 the device could not fetch or check the image.
            val d = device(c)
            val standIn = hub?.device(d["deviceId"].asString) ?: throw ApiError(DEVICE_OFFLINE, "device offline")
            val started = standIn.otaStarted
            val failure = standIn.otaFailure
            val done = started != null && started.firmwareVersion == standIn.firmwareVersion
            if (done) d.addProperty("firmwareVersion", standIn.firmwareVersion)
            JsonObject().apply {
                addProperty("deviceId", d["deviceId"].asString)
                addProperty("status", when {
                    started == null -> 0
                    done -> 100
                    failure != null -> 102
                    else -> 2
                })
                addProperty("lastCodeFromDevice", failure?.number ?: 0)
            }
        }
        r("/hiigge/event/api/retrieveLastDeviceEventForDaily") { c ->
            // The device's events of the given type within the days asked, the latest of each day.
            val d = device(c)
            val (from, to) = dayRange(c)
            JsonArray().apply {
                deviceEvents[d["deviceId"].asString].orEmpty()
                    .filter { e -> e["eventType"].asString == c.str("eventType") && day(e["eventTs"].asLong) in from..to }
                    .groupBy { day(it["eventTs"].asLong) }.toSortedMap()
                    .forEach { (_, list) -> add(list.maxBy { it["eventTs"].asLong }) }
            }
        }
        r("/hiiggeDataApi/getDeviceStatusHistoryDaily") { c ->
            // keyIndex names a value the device's events carry in their arguments: its daily max, min and latest.
            val d = device(c)
            val (from, to) = dayRange(c)
            val key = c.str("keyIndex").orEmpty()
            JsonArray().apply {
                deviceEvents[d["deviceId"].asString].orEmpty().mapNotNull { e ->
                    val v = runCatching { JsonParser.parseString(e["arguments"].asString).asJsonObject[key].asInt }.getOrNull()
                    v?.let { Triple(day(e["eventTs"].asLong), e["eventTs"].asLong, it) }
                }.filter { it.first in from..to }.groupBy { it.first }.toSortedMap().forEach { (date, list) ->
                    val max = list.maxBy { it.third }; val min = list.minBy { it.third }; val latest = list.maxBy { it.second }
                    add(JsonObject().apply {
                        addProperty("year", date.year); addProperty("month", date.monthValue); addProperty("day", date.dayOfMonth)
                        addProperty("max", max.third); addProperty("maxTs", max.second)
                        addProperty("min", min.third); addProperty("minTs", min.second)
                        addProperty("latest", latest.third); addProperty("latestTs", latest.second)
                    })
                }
            }
        }
        r("/hiiggeDataApi/getRangeDrinkWaterData") { c ->
            // The fountain's drink events (eventType 1, arguments {"DRINK_DURATION": seconds}) of each day asked,
            // latest first: per day at most pageCount of them, those before lastTs when it is given.
            val d = device(c)
            val (from, to) = dayRange(c)
            val lastTs = c.long("lastTs") ?: 0L
            JsonArray().apply {
                deviceEvents[d["deviceId"].asString].orEmpty().toList()
                    .filter { e -> e["eventType"].asString == "1" && day(e["eventTs"].asLong) in from..to }
                    .filter { e -> lastTs <= 0 || e["eventTs"].asLong < lastTs }
                    .groupBy { day(it["eventTs"].asLong) }.toSortedMap().forEach { (date, list) ->
                        add(JsonObject().apply {
                            addProperty("year", date.year); addProperty("month", date.monthValue); addProperty("day", date.dayOfMonth)
                            add("drinkWaterDataList", JsonArray().apply {
                                list.sortedByDescending { it["eventTs"].asLong }.take(c.int("pageCount") ?: 100).forEach { e ->
                                    add(JsonObject().apply {
                                        addProperty("eventTs", e["eventTs"].asLong)
                                        addProperty("drinkDuration", runCatching {
                                            JsonParser.parseString(e["arguments"].asString).asJsonObject["DRINK_DURATION"].asInt
                                        }.getOrDefault(0))
                                    })
                                }
                            })
                        })
                    }
            }
        }
        r("/hiigge/device/api/updateDeviceInfo", "/householdDefenseApi/updateDeviceDetail") { c ->
            val d = device(c)
            listOf("deviceNickName", "firmwareVersion", "wifiMac", "bleMac").forEach { k -> c.body[k]?.let { d.add(k, it) } }
            JsonPrimitive(true)
        }

        // feeder food
        // The food is kept under the id the app sends it with (deviceId; petId in older calls).
        r("/hiiggeFeederApi/getPetFoodInfo") { c -> foods[c.str("deviceId") ?: c.str("petId").orEmpty()] ?: JsonNull.INSTANCE }
        r("/hiiggeFeederApi/addPetFoodInfo", "/hiiggeFeederApi/updatePetFoodInfo") { c ->
            foods[c.str("deviceId") ?: c.str("petId").orEmpty()] = c.body.deepCopy().apply { listOf("token", "sig", "ts", "uuid", "channel").forEach { remove(it) } }
            JsonPrimitive(true)
        }

        // advertising: what bookAdvertisement booked
        r("/hiiggeAdvertisementApi/getAdvertisementByLocation") { c -> adsAt(c) }
        r("/advertisementApiV2/getAdvertisementTargetURL") { c ->
            ads[c.long("advertisementId")]?.get("targetUrl") ?: throw ApiError(NOT_FOUND, "no such advertisement")
        }

        // home share
        r("/AnonaSharedApi/completeHomeDeviceShared") { c -> completeShare(c) }
        r("/AnonaSharedApi/getHomeDeviceSharedList") { c ->
            JsonObject().apply {
                add("sharedUsers", JsonArray().apply {
                    shares[c.userId()].orEmpty().sorted().forEach { u -> add(JsonObject().apply { addProperty("userId", u) }) }
                })
            }
        }
        r("/AnonaSharedApi/setHomeDeviceSharedList") { c ->
            shares[c.userId()] = ConcurrentHashMap.newKeySet<String>().apply { c.arr("sharedUserIds").forEach { add(it.asString) } }
            JsonPrimitive(true)
        }
        r("/AnonaSharedApi/removeHomeDeviceShared") { c ->
            shares[c.userId()]?.remove(c.str("sharedUserId")); JsonPrimitive(true)
        }

        // pet records: the statistics are server.PetRecords's
        listOf("getDrinkWaterDataByView", "getPetFeederDataByView", "getDataForRegularity", "getOneDayDataDetail", "queryMultiValidMarkWithSummaryTypes")
            .forEach { name ->
                r("/hiiggeDataApi/$name") { c ->
                    @Suppress("UNCHECKED_CAST")
                    gson.toJsonTree(records.handle(name, gson.fromJson(c.body, Map::class.java) as Map<String, Any?>))
                }
            }
    }
}
