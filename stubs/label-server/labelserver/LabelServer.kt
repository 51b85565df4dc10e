// Stand-in for the label server that the app calls at http://labelhost.example/mark/... (no such
// server can be had here). It does the server's work from its data file (accounts, projects, the
// latest app version and its APK): logins and tokens, new label ids, written ids, step records,
// uploaded images and the update check. The app's URLs stay as they are: useAsProxy() points the
// JVM's http.proxyHost/http.proxyPort at this server on 127.0.0.1.
package labelserver

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class LabelServer(private val dataFile: File) : AutoCloseable {
    val data: JSONObject = JSON.parseObject(dataFile.readText())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokens = mutableMapOf<String, JSONObject>()
    private var lastNumber = 0

    /** label id -> project id, for ids handed out and for ids written into a tag */
    val issuedIds = mutableMapOf<String, String>()
    val writtenIds = mutableMapOf<String, String>()

    /** label id -> step -> the step's form, and each label's log of steps */
    val steps = mutableMapOf<String, MutableMap<String, Map<String, String>>>()
    private val logs = mutableMapOf<String, MutableList<String>>()
    private val uploads = mutableMapOf<String, ByteArray>()

    /** each call answered, as "METHOD /path" */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange ->
            val (status, body) = try {
                200 to route(exchange)
            } catch (e: Exception) {
                500 to reply(500, "message", e.toString())
            }
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            calls.add(exchange.requestMethod + " " + exchange.requestURI.path)
        }
        server.start()
    }

    fun useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
    }

    override fun close() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop(0)
    }

    private fun route(exchange: HttpExchange): ByteArray {
        val uri = URI(exchange.requestURI.toString())
        val route = exchange.requestMethod + " " + uri.path
        val query = form(uri.rawQuery)
        val bytes = exchange.requestBody.readBytes()
        val base = "http://" + exchange.requestHeaders.getFirst("Host")
        // the files it serves need no token, as the app's download sends none
        val name = uri.path.substringAfterLast('/')
        if (route.startsWith("GET /mark/upload/files/")) return uploads.getValue(name)
        if (route == "GET /mark/api/apk/" + data.getJSONObject("latest").getString("apk")) {
            return File(dataFile.parentFile, name).readBytes()
        }
        val body = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) {
            emptyMap()
        } else form(String(bytes))
        if (route == "POST /mark/login/index") return login(body)
        // every other call needs the token that login gave
        val account = tokens[exchange.requestHeaders.getFirst("token")]
            ?: return reply(401, errorKey(route), "请先登录")
        return when (route) {
            "GET /mark/label/id" -> newLabelId(query["project_id"].orEmpty())
            "PUT /mark/label/id" -> recordWritten(body["id"].orEmpty(), body["project_id"].orEmpty())
            "POST /mark/api/update" -> checkUpdate(body["version"].orEmpty(), base)
            "POST /mark/upload/image" -> upload(exchange.requestHeaders.getFirst("Content-Type"), bytes, base)
            "POST /mark/label/step", "PUT /mark/label/step" ->
                recordStep(route.startsWith("PUT"), account.getString("step"), body)
            "GET /mark/label/step" -> labelInfo(query["label_id"].orEmpty())
            "GET /mark/label/index" -> labelIndex(JSON.parseObject(query["search"]).getString("project_id"))
            else -> reply(404, "msg", "没有该接口")
        }
    }

    /** The key that the app reads the message from, call by call. */
    private fun errorKey(route: String) = when (route) {
        "POST /mark/api/update", "POST /mark/label/step", "PUT /mark/label/step" -> "message"
        else -> "msg"
    }

    private fun login(body: Map<String, String>): ByteArray {
        val account = data.getJSONArray("accounts").map { it as JSONObject }
            .firstOrNull { it.getString("username") == body["username"] && it.getString("password") == body["password"] }
            ?: return reply(404, "message", "账号或密码错误")
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return ok(mapOf("token" to token, "user_data" to account.getJSONObject("user_data"),
            "step" to account.getString("step"), "project" to data.getJSONArray("projects")))
    }

    @Synchronized
    private fun newLabelId(projectId: String): ByteArray {
        if (!isProject(projectId)) return reply(404, "msg", "项目不存在")
        val id = SimpleDateFormat("yyMMdd").format(Date()) + String.format("%06d", ++lastNumber)
        issuedIds[id] = projectId
        return ok(mapOf("id" to id))
    }

    @Synchronized
    private fun recordWritten(id: String, projectId: String): ByteArray {
        if (issuedIds[id] != projectId) return reply(404, "msg", "该项目没有发放此标签ID")
        writtenIds[id] = projectId
        return reply(200, "msg", "标签已记录")
    }

    private fun checkUpdate(version: String, base: String): ByteArray {
        val latest = data.getJSONObject("latest")
        val newer = compareVersions(latest.getString("version"), version) > 0
        return ok(if (newer) mapOf("update" to true, "url" to "$base/mark/api/apk/" + latest.getString("apk"))
        else mapOf("update" to false))
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d
        }
        return 0
    }

    /** Keeps the multipart field "image" and answers with the URL that serves it. */
    @Synchronized
    private fun upload(contentType: String, bytes: ByteArray, base: String): ByteArray {
        val boundary = "--" + contentType.substringAfter("boundary=")
        val text = String(bytes, Charsets.ISO_8859_1)
        val part = text.split(boundary).firstOrNull { it.contains("name=\"image\"") }
            ?: return reply(400, "msg", "没有图片")
        val name = "${uploads.size + 1}-" + part.substringAfter("filename=\"").substringBefore('"')
        uploads[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        return ok(mapOf("src" to "$base/mark/upload/files/$name"))
    }

    /** A new step form (POST) or a change to one already recorded (PUT), under the account's step. */
    @Synchronized
    private fun recordStep(update: Boolean, step: String, body: Map<String, String>): ByteArray {
        val labelId = body["label_id"].orEmpty()
        if (!writtenIds.containsKey(labelId)) return reply(404, "message", "标签不存在")
        val forms = steps.getOrPut(labelId) { mutableMapOf() }
        if (update != forms.containsKey(step)) {
            return reply(409, "message", if (update) "该工序尚未提交" else "该工序已提交")
        }
        forms[step] = body - "label_id"
        logs.getOrPut(labelId) { mutableListOf() }.add(step)
        return reply(200, "message", "提交成功")
    }

    @Synchronized
    private fun labelInfo(labelId: String): ByteArray {
        if (!writtenIds.containsKey(labelId)) return reply(404, "msg", "标签不存在")
        val forms = steps[labelId].orEmpty()
        val info = mutableMapOf<String, Any?>(
            "label" to mapOf("id" to labelId, "project_id" to writtenIds[labelId]),
            "logs" to logs[labelId].orEmpty().map { mapOf("step" to it) })
        listOf("create", "half", "created", "out", "sign", "water", "in", "install", "check")
            .forEach { info[it] = forms[it] }
        return ok(info)
    }

    @Synchronized
    private fun labelIndex(projectId: String): ByteArray {
        if (!isProject(projectId)) return reply(404, "msg", "项目不存在")
        return ok(mapOf("data" to writtenIds.filterValues { it == projectId }.keys.map { mapOf("id" to it) }))
    }

    private fun isProject(projectId: String) =
        data.getJSONArray("projects").any { (it as JSONObject).getString("project_id") == projectId }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun ok(data: Any) = JSON.toJSONBytes(mapOf("code" to 200, "data" to data), SerializerFeature.WriteMapNullValue)

    private fun reply(code: Int, key: String, message: String) = JSON.toJSONBytes(mapOf("code" to code, key to message))

    companion object {
        /** The data file beside this source, from the project's root. */
        fun start(): LabelServer = LabelServer(File("stubs/label-server/label-server.json"))
    }
}
