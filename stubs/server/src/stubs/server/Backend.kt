// Stand-in for the app's own server (see StandInServer.kt): its business logic and in-memory state.
// Accounts (hashed passwords, SMS codes printed to the log, login tokens), regions and saved cities, weather,
// memorials, check-in, calendar, feedback with uploaded images, the invite poster (a placeholder image), VIP plans and
// orders that stay unpaid, app config.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.TreeSet
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class Biz(val code: Int, msg: String) : Exception(msg)
class NotFound : Exception()
class Html(val text: String)
class Raw(val bytes: ByteArray, val type: String)
class Part(val name: String, val filename: String?, val type: String?, val data: ByteArray)

/** One request as the handlers see it: business parameters (decrypted), path groups, uploaded files. */
class Call(val p: JsonObject, val g: List<String>, val files: List<Part>) {
    fun str(vararg k: String): String? = k.firstNotNullOfOrNull { n -> p.get(n)?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.ifEmpty { null } }
    fun need(vararg k: String): String = str(*k) ?: throw Biz(400, "缺少参数 ${k[0]}")
    fun int(vararg k: String): Int = need(*k).toDoubleOrNull()?.toInt() ?: throw Biz(400, "参数 ${k[0]} 无效")
    fun dbl(vararg k: String): Double = need(*k).toDoubleOrNull() ?: throw Biz(400, "参数 ${k[0]} 无效")
    fun arr(k: String): JsonArray = p.get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: throw Biz(400, "缺少参数 $k")
    val token get() = str("token").orEmpty()
}

class User(val id: Int, val mobile: String) {
    var salt = ""; var hash = ""
    var birthday: LocalDate? = null; var zodiac: String? = null; var constellation: String? = null
    val signs = TreeSet<LocalDate>()
}

class City(val id: Int, val uid: Int, val region: Region, var isLocation: Int, var isDefault: Int, var sort: Int, val createdAt: String) {
    var updatedAt = createdAt
    fun json() = mapOf("id" to id, "uid" to uid, "region_id" to region.id, "city_name" to region.name, "latitude" to "${region.lat}",
        "longitude" to "${region.lon}", "is_location" to isLocation, "is_default" to isDefault, "sort" to sort,
        "created_at" to createdAt, "updated_at" to updatedAt)
}

class Backend(private val uploads: Path, private val base: String) {
    private val rnd = SecureRandom()
    private val regions = Backend::class.java.getResourceAsStream("regions.csv")!!.bufferedReader().readLines()
        .filter { it.isNotBlank() && !it.startsWith("#") }
        .map { it.split(",").let { f -> Region(f[0].toInt(), f[1], f[2].toDouble(), f[3].toDouble(), f[4] == "1") } }
    private val users = HashMap<Int, User>()
    private val byMobile = HashMap<String, User>()
    private val tokens = HashMap<String, Pair<Int, Long>>()
    private val captchas = HashMap<String, Long>()
    private val codes = HashMap<String, Array<Any>>() // mobile -> [code, type, expiry, sentAt, wrong tries]
    private val cities = ArrayList<City>()
    private val memorials = ArrayList<MutableMap<String, Any?>>()
    private val feedback = ArrayList<Map<String, Any?>>()
    private val orders = ArrayList<Map<String, Any?>>()
    private val merchantKey = hex(16)
    private var seq = 0

    private val routes: List<Triple<String, Regex, (Call) -> Any?>> = listOf(
        r("POST", "open_app") { CONFIG },
        r("POST", "aliVerifyIntelligentCaptcha/check") { c -> c.need("captchaVerifyParam")
            // Any non-empty captchaVerifyParam passes here. A real check would send it to the
            // captcha service to be verified. The key issued instead lasts ten minutes, and
            // sendSms consumes it on one use.
            hex(16).also { captchas[it] = now() + 10 * 60_000 }.let { mapOf("captchaKey" to it) } },
        r("POST", "sms/send") { c -> sendSms(c) },
        r("POST", "user/code/login") { c -> val m = mobile(c); checkCode(m, c.need("code"), "login"); login(byMobile[m] ?: newUser(m)) },
        r("POST", "user/pwd/login") { c -> passwordLogin(c) },
        r("POST", "user/reg") { c -> register(c) },
        r("POST", "user/pwd/reset") { c -> val m = mobile(c); val pwd = pwd(c); val u = byMobile[m] ?: throw Biz(404, "该手机号未注册")
            checkCode(m, c.need("code"), "reset_pwd"); setPwd(u, pwd); null },
        r("POST", "user/um_onekey/login") { c -> oneClick(c) },
        r("GET", "user_id_info") { c -> profile(user(c)) },
        r("PUT", "user/data") { c -> updateProfile(user(c), c); null },
        r("DELETE", "user/del") { c -> deleteAccount(user(c)); null },
        r("GET", "user_sign/info") { c -> checkIn(user(c)) },
        r("POST", "user_sign/add") { c -> val u = user(c); sign(u); checkIn(u) },
        r("GET", "sign/status") { c -> checkIn(user(c)) },
        r("POST", "sign") { c -> mapOf("rewards" to mapOf("justReached" to sign(user(c)))) },
        r("GET", "user/vip_list") { c -> val t = c.int("type")
            mapOf("price_list" to PLANS.filter { it["type"] == t }.map { it - "type" - "months" }, "is_vip" to 0, "expires_at" to "") },
        r("POST", "user/lt/vip_auto_buy") { c -> order(user(c), c) },
        r("GET", "regions/hot") { regions.filter { it.hot }.map(::hotCity) },
        r("GET", "regions/search") { c -> search(c.need("q")) },
        r("GET", "user/cities") { c -> citiesOf(user(c)).map { it.json() } },
        r("POST", "user/cities") { c -> addCity(user(c), region(c.int("region_id")), 0).json() },
        r("POST", "user/cities/sync") { c -> syncCities(user(c), c.arr("region_ids")) },
        r("POST", "location/add-by-geo") { c -> addByGeo(c) },
        r("DELETE", "user/cities/(\\d+)") { c -> deleteCity(user(c), c.g[0].toInt()); mapOf("id" to c.g[0].toInt()) },
        r("POST", "reorder") { c -> reorder(user(c), c.arr("ids")); "排序成功" },
        r("POST", "weather/summary") { c -> Almanac.summary(region(c.int("region_id")), LocalDateTime.now())
            .apply { put("fortune", optUser(c)?.birthday?.let { Almanac.fortune(LocalDate.now(), it) }) } },
        r("GET", "daily-view") { c -> Almanac.daily(nearest(c.dbl("latitude"), c.dbl("longitude")), LocalDate.now()) },
        r("GET", "calendar") { c -> val u = user(c)
            val d = runCatching { LocalDate.parse(c.need("date")) }.getOrElse { throw Biz(400, "日期格式应为 yyyy-MM-dd") }
            Almanac.calendar(d, u.birthday ?: throw Biz(400, "请先在个人资料中设置生日")) },
        r("GET", "memorials") { c -> memorialsOf(user(c)).map(::memorialJson) },
        r("GET", "memorials/(\\d+)") { c -> memorialJson(memorial(user(c), c.g[0].toLong())) },
        r("POST", "memorials") { c -> val u = user(c); memorialJson(saveMemorial(u, memorialFields(c.p), null)) },
        r("PUT", "memorials/(\\d+)") { c -> val u = user(c); memorialJson(saveMemorial(u, memorialFields(c.p), memorial(u, c.g[0].toLong()))) },
        r("DELETE", "memorials/(\\d+)") { c -> memorials.remove(memorial(user(c), c.g[0].toLong())); mapOf("id" to c.g[0].toLong()) },
        r("POST", "memorials/sync") { c -> syncMemorials(user(c), c.arr("items")) },
        r("POST", "feedback/submit") { c -> mapOf("id" to submitFeedback(optUser(c, true), c)) },
        r("GET", "feedback/list") { c -> val u = user(c); feedback.filter { it["uid"] == u.id }.reversed().map { it - "uid" } },
        r("POST", "attachment/upload") { c -> optUser(c, true); upload(c) },
        r("GET", "uploads/([\\w-]+\\.\\w+)") { c -> val f = uploads.resolve(c.g[0])
            if (!Files.isRegularFile(f)) throw NotFound(); Raw(Files.readAllBytes(f), Files.probeContentType(f) ?: "image/" + c.g[0].substringAfter('.')) },
        r("POST", "userBehaviorPost") { c -> log("click event${optUser(c)?.let { " of user ${it.id}" } ?: ""}: " +
            c.p.entrySet().filter { it.key != "token" && !it.key.startsWith("app_") }.joinToString { "${it.key}=${it.value}" }); null },
        r("GET", "html_article/(\\d+)/(\\d+)\\.html") { c -> page(PAGES[c.g[1]] ?: throw NotFound()) },
        r("GET", "help/01/?") { page("桌面小组件使用帮助") },
        r("GET", "app_img/app201/tqrl001\\.png") { Raw(Backend::class.java.getResourceAsStream("poster.png")!!.readBytes(), "image/png") },
        r("GET", "(widget-tutorial|user_agreement|privacy_policy)") { c -> page(PAGES[mapOf("user_agreement" to "267", "privacy_policy" to "269")[c.g[0]]] ?: "桌面小组件使用帮助") },
    )

    private fun r(method: String, path: String, h: (Call) -> Any?) = Triple(method, Regex(path), h)

    @Synchronized
    fun handle(method: String, path: String, p: JsonObject, files: List<Part>): Any? {
        for ((m, re, h) in routes) {
            val match = re.matchEntire(path) ?: continue
            if (m != method) continue
            return h(Call(p, match.groupValues.drop(1), files))
        }
        throw NotFound()
    }

    @Synchronized
    fun smsCode(mobile: String): String? = codes[mobile]?.get(0) as String?

    // ---- accounts ----

    private fun now() = System.currentTimeMillis()
    private fun stamp() = LocalDateTime.now().format(TS)
    private fun hex(n: Int) = ByteArray(n).also(rnd::nextBytes).joinToString("") { "%02x".format(it) }

    private fun mobile(c: Call) = c.need("mobile").also {
        if (!Regex("1\\d{10}").matches(it)) throw Biz(400, "请输入正确的手机号")
    }

    private fun pwd(c: Call) = c.need("pwd").also { if (it.length !in 6..30) throw Biz(400, "密码长度须为6-30位") }

    private fun user(c: Call): User {
        if (c.token.isEmpty()) throw Biz(401, "请先登录")
        val (uid, until) = tokens[c.token] ?: throw Biz(8001, "登录已失效，请重新登录")
        if (until < now()) { tokens.remove(c.token); throw Biz(8001, "登录已过期，请重新登录") }
        return users[uid] ?: throw Biz(8001, "登录已失效，请重新登录")
    }

    /** The user of a call where login is optional; with [strict], a token sent but no longer valid still gets 8001. */
    private fun optUser(c: Call, strict: Boolean = false): User? =
        if (c.token.isEmpty()) null else if (strict) user(c) else runCatching { user(c) }.getOrNull()

    private fun newUser(mobile: String) = User(++seq, mobile).also { users[it.id] = it; byMobile[mobile] = it; log("new account ${it.id} for $mobile") }

    private fun login(u: User): Map<String, Any> {
        val t = hex(16)
        tokens[t] = u.id to now() + TOKEN_TTL
        return mapOf("token" to t)
    }

    private fun hash(pwd: String, salt: String) = Base64.getEncoder().encodeToString(
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(PBEKeySpec(pwd.toCharArray(), salt.toByteArray(), 10_000, 256)).encoded)

    private fun setPwd(u: User, pwd: String) { u.salt = hex(16); u.hash = hash(pwd, u.salt) }

    private fun sendSms(c: Call): Any {
        val m = mobile(c)
        val key = c.str("captchaKey") ?: throw Biz(400, "请先完成人机验证")
        if ((captchas.remove(key) ?: 0L) < now()) throw Biz(400, "人机验证已失效，请重新验证")
        val type = c.str("type").orEmpty()
        if (type !in listOf("", "login", "reg", "reset_pwd")) throw Biz(400, "验证码类型无效")
        if (type == "reg" && m in byMobile) throw Biz(409, "该手机号已注册，请直接登录")
        if (type == "reset_pwd" && m !in byMobile) throw Biz(404, "该手机号未注册")
        codes[m]?.let { if (now() - (it[3] as Long) < 60_000) throw Biz(429, "验证码发送过于频繁，请稍后再试") }
        val code = "%06d".format(rnd.nextInt(1_000_000))
        codes[m] = arrayOf(code, type, now() + 5 * 60_000, now(), 0)
        log("SMS code for $m (${type.ifEmpty { "any" }}): $code")
        return mapOf("expires_in" to 300)
    }

    private fun checkCode(m: String, code: String, type: String) {
        val e = codes[m] ?: throw Biz(400, "请先获取验证码")
        if ((e[2] as Long) < now()) { codes.remove(m); throw Biz(400, "验证码已过期，请重新获取") }
        if (e[1] != "" && e[1] != type) throw Biz(400, "验证码与当前操作不符，请重新获取")
        if (e[0] != code) {
            e[4] = e[4] as Int + 1
            if (e[4] as Int >= 5) codes.remove(m)
            throw Biz(400, "验证码错误")
        }
        codes.remove(m)
    }

    private fun passwordLogin(c: Call): Any {
        val u = byMobile[mobile(c)]
        val pwd = c.need("pwd")
        if (u == null || u.hash.isEmpty() || hash(pwd, u.salt) != u.hash) throw Biz(400, "手机号或密码错误")
        return login(u)
    }

    private fun register(c: Call): Any {
        val m = mobile(c); val pwd = pwd(c)
        if (m in byMobile) throw Biz(409, "该手机号已注册，请直接登录")
        checkCode(m, c.need("code"), "reg")
        return login(newUser(m).also { setPwd(it, pwd) })
    }

    /** One-click login: the carrier's verify token resolves to the phone number it carries (the stand-in carrier SDK). */
    private fun oneClick(c: Call): Any {
        val t = c.need("um_token")
        // A real carrier one-click token is opaque, and the server must exchange it with the
        // carrier's verification service to learn the phone number. Here the number is read
        // straight out of the token text, so any token that contains 1 followed by ten digits logs
        // in as that number, or creates an account for it.
        val m = Regex("1\\d{10}").find(t)?.value ?: throw Biz(400, "一键登录校验失败，请使用验证码登录")
        return login(byMobile[m] ?: newUser(m))
    }

    private fun profile(u: User) = mapOf("nickname" to "用户" + u.mobile.takeLast(4), "avatar" to "", "is_vip" to 0, "vip_name" to "",
        "vip_exp_date" to "", "id" to u.id, "ry_uid" to "ry${u.id}", "jwwm_url" to "", "hb_url" to null,
        "constellation" to u.constellation, "zodiac" to u.zodiac, "birthday" to u.birthday?.toString(), "currentStreak" to streak(u).toInt())

    private fun updateProfile(u: User, c: Call) {
        val b = c.str("birthday")
        u.birthday = if (b == null || b == "0000-00-00") null else runCatching { LocalDate.parse(b) }.getOrNull()
            ?.takeIf { !it.isAfter(LocalDate.now()) } ?: throw Biz(400, "生日格式应为 yyyy-MM-dd 且不晚于今天")
        val sd = u.birthday?.let { com.tyme.solar.SolarDay.fromYmd(it.year, it.monthValue, it.dayOfMonth) }
        u.zodiac = c.str("zodiac") ?: sd?.lunarDay?.yearSixtyCycle?.earthBranch?.zodiac?.name
        u.constellation = c.str("constellation") ?: sd?.constellation?.name
    }

    private fun deleteAccount(u: User) {
        users.remove(u.id); byMobile.remove(u.mobile)
        tokens.values.removeIf { it.first == u.id }
        cities.removeIf { it.uid == u.id }; memorials.removeIf { it["uid"] == u.id.toLong() }
        feedback.removeIf { it["uid"] == u.id }; orders.removeIf { it["uid"] == u.id }
        log("account ${u.id} (${u.mobile}) deleted")
    }

    // ---- check-in ----

    private fun streak(u: User): Long {
        var d = LocalDate.now().let { if (it in u.signs) it else it.minusDays(1) }
        var n = 0L
        while (d in u.signs) { n++; d = d.minusDays(1) }
        return n
    }

    private fun checkIn(u: User) = streak(u).let { s ->
        mapOf("todaySigned" to (LocalDate.now() in u.signs), "currentStreak" to s, "totalSignedDays" to u.signs.size.toLong(),
            "progress" to minOf(s, GOAL), "goal" to GOAL)
    }

    private fun sign(u: User): List<Int> {
        if (!u.signs.add(LocalDate.now())) throw Biz(409, "今天已经签到过了")
        val s = streak(u)
        return MILESTONES.filter { it.toLong() == s }
    }

    // ---- regions and cities ----

    private fun hotCity(r: Region) = mapOf("region_id" to r.id, "region_name" to r.name, "lat" to "${r.lat}", "lon" to "${r.lon}")

    private fun region(id: Int) = regions.find { it.id == id } ?: throw Biz(404, "地区不存在")

    private fun search(q: String) = regions.filter { it.name.contains(q) || q.contains(it.name) }
        .sortedBy { if (it.name == q) 0 else 1 }.take(20).map(::hotCity)

    private fun nearest(lat: Double, lon: Double): Region {
        fun rad(x: Double) = Math.toRadians(x)
        return regions.minBy { r ->
            val a = Math.sin(rad(r.lat - lat) / 2).let { it * it } +
                Math.cos(rad(lat)) * Math.cos(rad(r.lat)) * Math.sin(rad(r.lon - lon) / 2).let { it * it }
            a
        }
    }

    private fun citiesOf(u: User) = cities.filter { it.uid == u.id }.sortedBy { it.sort }

    private fun addCity(u: User, r: Region, isLocation: Int): City {
        val mine = citiesOf(u)
        if (mine.any { it.region.id == r.id }) throw Biz(409, "该城市已添加，不需要重复添加")
        if (mine.size >= MAX_CITIES) throw Biz(400, "最多只能添加${MAX_CITIES}个城市")
        return City(++seq, u.id, r, isLocation, if (mine.isEmpty()) 1 else 0, (mine.maxOfOrNull { it.sort } ?: -1) + 1, stamp())
            .also { cities.add(it) }
    }

    private fun addByGeo(c: Call): Any {
        val r = nearest(c.dbl("latitude", "lat"), c.dbl("longitude", "lon"))
        val u = optUser(c, true) ?: return City(-r.id, 0, r, 1, 0, 999, stamp()).json()
        return (citiesOf(u).find { it.region.id == r.id } ?: addCity(u, r, 1)).json()
    }

    private fun deleteCity(u: User, id: Int) {
        val city = citiesOf(u).find { it.id == id } ?: throw Biz(404, "城市不存在")
        cities.remove(city)
        if (city.isDefault == 1) citiesOf(u).firstOrNull()?.isDefault = 1
    }

    private fun reorder(u: User, ids: JsonArray) {
        val mine = citiesOf(u)
        val order = ids.map { id -> mine.find { it.id == id.asInt } ?: throw Biz(404, "城市不存在: $id") }
        (order + (mine - order.toSet())).forEachIndexed { i, city -> city.sort = i; city.updatedAt = stamp() }
    }

    private fun syncCities(u: User, ids: JsonArray): Any {
        var inserted = 0; var skipped = 0; val notFound = ArrayList<String>()
        for (e in ids) {
            val r = regions.find { it.id == e.asInt }
            when {
                r == null -> notFound.add(e.asString)
                citiesOf(u).any { it.region.id == r.id } -> skipped++
                else -> runCatching { addCity(u, r, 0); inserted++ }.onFailure { skipped++ }
            }
        }
        return mapOf("inserted" to inserted, "skipped" to skipped, "not_found" to notFound, "list" to citiesOf(u).map { it.json() })
    }

    // ---- memorials ----

    private fun memorialsOf(u: User) = memorials.filter { it["uid"] == u.id.toLong() }

    private fun memorial(u: User, id: Long) = memorialsOf(u).find { it["id"] == id } ?: throw Biz(404, "纪念日不存在")

    private fun memorialJson(m: Map<String, Any?>) = m + ("next_remind_at" to Almanac.nextRemind(m, LocalDateTime.now())?.format(TS))

    /** The fields of an AddMemorialRequest / MemorialSyncItem, checked; throws Biz(400, reason). */
    private fun memorialFields(p: JsonObject): MutableMap<String, Any?> {
        val c = Call(p, emptyList(), emptyList())
        val name = c.str("name") ?: throw Biz(400, "名称不能为空")
        if (name.length > 50) throw Biz(400, "名称不能超过50个字")
        val type = c.str("calendar_type") ?: "solar"
        if (type != "solar" && type != "lunar") throw Biz(400, "日历类型无效")
        val date = c.str("target_date") ?: throw Biz(400, "日期不能为空")
        runCatching { Almanac.solarOf(type, date) }.onFailure { throw Biz(400, "日期无效: $date") }
        val time = c.str("target_time") ?: "00:00"
        if (!Regex("([01]\\d|2[0-3]):[0-5]\\d").matches(time)) throw Biz(400, "时间格式应为 HH:mm")
        val remind = c.str("remind_type") ?: "none"
        if (remind !in listOf("none", "exact", "before")) throw Biz(400, "提醒方式无效")
        val offset = c.str("remind_offset")?.toLongOrNull()?.takeIf { it >= 0 } ?: if (remind == "before") throw Biz(400, "提前提醒时间无效") else 0L
        val repeat = c.str("repeat_type") ?: "none"
        if (repeat !in listOf("none", "interval")) throw Biz(400, "重复方式无效")
        val interval = if (repeat == "interval") c.str("repeat_interval")?.toDoubleOrNull()?.toInt()?.takeIf { it >= 1 } ?: throw Biz(400, "重复间隔无效") else null
        val unit = if (repeat == "interval") c.str("repeat_unit")?.takeIf { it in listOf("day", "week", "month", "year") } ?: throw Biz(400, "重复单位无效") else null
        return linkedMapOf("calendar_type" to type, "name" to name, "note" to c.str("note"), "pinned" to (c.str("pinned") in listOf("1", "true")),
            "remind_offset" to offset, "remind_type" to remind, "repeat_interval" to interval, "repeat_type" to repeat,
            "repeat_unit" to unit, "target_date" to date, "target_time" to time)
    }

    private fun saveMemorial(u: User, f: MutableMap<String, Any?>, old: MutableMap<String, Any?>?): MutableMap<String, Any?> {
        if (f["pinned"] == true) memorialsOf(u).forEach { it["pinned"] = false }
        val m = old ?: linkedMapOf<String, Any?>("id" to (++seq).toLong(), "uid" to u.id.toLong(), "created_at" to stamp()).also { memorials.add(it) }
        m.putAll(f); m["updated_at"] = stamp()
        return m
    }

    private fun syncMemorials(u: User, items: JsonArray): Any {
        var inserted = 0; var skipped = 0; val invalid = ArrayList<Map<String, Any>>()
        items.forEachIndexed { i, e ->
            val f = try { memorialFields(e.asJsonObject) } catch (b: Biz) { invalid.add(mapOf("index" to i, "reason" to b.message!!)); return@forEachIndexed }
            val key = listOf("name", "calendar_type", "target_date", "target_time")
            if (memorialsOf(u).any { m -> key.all { m[it] == f[it] } }) skipped++ else { saveMemorial(u, f, null); inserted++ }
        }
        return mapOf("inserted" to inserted, "skipped" to skipped, "invalid" to invalid, "list" to memorialsOf(u).map(::memorialJson))
    }

    // ---- feedback and uploads ----

    private fun submitFeedback(u: User?, c: Call): Int {
        val type = c.str("type")?.toDoubleOrNull()?.toInt() ?: 1
        val content = c.str("content") ?: throw Biz(400, "请填写您需要反馈的问题")
        if (content.length > 500) throw Biz(400, "反馈内容不能超过500字")
        val images = (c.p.get("images")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: c.str("images")?.split(",").orEmpty())
            .map { it.trim() }.filter { it.isNotEmpty() }
        if (images.size > 9) throw Biz(400, "最多上传9张图片")
        images.forEach { if (!it.startsWith(base + "uploads/") || !Files.exists(uploads.resolve(it.substringAfterLast('/')))) throw Biz(400, "图片无效，请重新上传") }
        feedback.add(mapOf("id" to ++seq, "uid" to (u?.id ?: 0), "type" to type, "type_name" to (FEEDBACK_TYPES[type] ?: "其他"), "content" to content,
            "status" to 0, "status_name" to "待处理", "status_note" to "", "images" to images, "created_at" to stamp(), "operated_at" to null))
        log("feedback $seq from ${u?.id ?: "guest"}: $content")
        return seq
    }

    private fun upload(c: Call): Any {
        val f = c.files.find { it.name == "file" } ?: c.files.firstOrNull() ?: throw Biz(400, "请选择要上传的图片")
        val ext = (f.filename?.substringAfterLast('.', "") ?: "").lowercase().ifEmpty { f.type?.substringAfter("image/") ?: "" }
            .let { if (it == "jpeg") "jpg" else it }
        if (ext !in listOf("jpg", "png", "gif", "webp")) throw Biz(400, "仅支持 jpg、png、gif、webp 图片")
        if (f.data.isEmpty() || f.data.size > 10 shl 20) throw Biz(400, "图片大小须在10MB以内")
        val name = hex(12) + "." + ext
        Files.write(uploads.resolve(name), f.data)
        return base + "uploads/" + name
    }

    private fun page(title: String) = Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" " +
        "content=\"width=device-width,initial-scale=1\"><title>$title</title></head><body><h1>$title</h1>" +
        "<p>本页由本地替身服务器提供，代替应用自己的服务器上的《$title》页面。</p></body></html>")

    // ---- VIP ----

    private fun order(u: User, c: Call): Any {
        val id = c.int("id")
        val plan = PLANS.find { it["id"] == id } ?: throw Biz(404, "套餐不存在")
        val pay = c.int("pay_type")
        if (pay != 2 && pay != 3) throw Biz(400, "不支持的支付方式")
        val no = "SI" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq)
        orders.add(mapOf("no" to no, "uid" to u.id, "plan" to id, "pay_type" to pay, "amount" to plan["price"], "status" to "unpaid"))
        log("order $no: user ${u.id}, ${plan["name"]} ¥${plan["price"]} by ${if (pay == 2) "WeChat" else "Alipay"}, unpaid")
        val ts = (now() / 1000).toString()
        if (pay == 2) {
            // These fields follow the WeChat Pay app-payment request. But prepayid is random
            // rather than issued by WeChat's order API, and the MD5 sign uses merchantKey, which
            // is made fresh each run. So the WeChat client cannot start a real payment from it,
            // and the order stays unpaid.
            val f = sortedMapOf("appid" to WX_APPID, "partnerid" to "1900000109", "prepayid" to "wx" + hex(14), "noncestr" to hex(16),
                "timestamp" to ts, "package" to "Sign=WXPay")
            val sign = MessageDigest.getInstance("MD5").digest((f.entries.joinToString("&") + "&key=$merchantKey").toByteArray())
                .joinToString("") { "%02X".format(it) }
            return f + ("sign" to sign)
        }
        val biz = "{\"out_trade_no\":\"$no\",\"total_amount\":\"${plan["price"]}\",\"subject\":\"${plan["name"]}\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
        // The string is laid out like an Alipay app-pay orderString. Its sign, though, is an
        // HMAC-SHA256 under a key made fresh each run, not the RSA2 signature that sign_type names
        // and that Alipay checks. So the Alipay client would not accept it as a real order.
        val s = "app_id=standin&biz_content=${enc(biz)}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=${enc(stamp())}&version=1.0"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(merchantKey.toByteArray(), "HmacSHA256")) }
        return mapOf("orderString" to s + "&sign=" + enc(Base64.getEncoder().encodeToString(mac.doFinal(s.toByteArray()))))
    }

    private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)

    companion object {
        val TS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        const val TOKEN_TTL = 30L * 24 * 3600 * 1000
        const val GOAL = 365L
        const val MAX_CITIES = 20
        const val WX_APPID = "wx0standin0local"
        val MILESTONES = listOf(7, 30, 100, 365)
        val FEEDBACK_TYPES = mapOf(1 to "功能建议", 2 to "问题反馈", 3 to "其他")
        val PAGES = mapOf("267" to "用户协议", "269" to "隐私政策", "272" to "会员服务协议", "273" to "ICP备案信息")
        val CONFIG = mapOf("config" to 1, "is_show_ad" to 1, "is_hide_vip_config" to 0, "wx_appid" to WX_APPID, "wxpay_appid" to WX_APPID,
            "ad_channel" to 0, "AdAppId" to "amps0standin", "Adspread" to "splash0standin", "rewardId" to "", "InsertScreenId" to "", "is_ad_reward" to 0,
            "pay_type" to 0, "home_ad_num" to 1, "interstitial_ad_num" to 0, "ad_time" to 60)
        /** type 1 = auto-renewing plans (连续包月...), type 2 = one-off plans. */
        val PLANS = listOf(
            plan(1, 1, "连续包月", "12.00", "原价¥18", "首月特惠", 1), plan(2, 1, "连续包季", "30.00", "原价¥54", null, 3),
            plan(3, 1, "连续包年", "98.00", "原价¥216", "超值", 12), plan(4, 2, "月度会员", "15.00", "原价¥18", null, 1),
            plan(5, 2, "年度会员", "128.00", "原价¥216", "推荐", 12), plan(6, 2, "永久会员", "198.00", "原价¥398", "限时", 1200))

        private fun plan(id: Int, type: Int, name: String, price: String, note: String, tag: String?, months: Int) =
            mapOf("id" to id, "type" to type, "name" to name, "price" to price, "note" to note, "tag" to tag, "months" to months)

        fun log(s: String) = println("[stand-in server] $s")
    }
}
