/*
 * Stands in for the gateway's partner (distribution) services: o2cum partner info, real-name and bank
 * verification with its picture and SMS captchas, the e-sign contract of the signing provider, the partner
 * account with its rebate ledger and withdrawals, the labour-income tax figures, and o2ord partner orders.
 * Per user: a partner record (seed "partners"), its withdrawals and its contract codes.
 * The bank branch lookup searches the seed's "bankBranches" of a valid card by province, city and keyword, ten a page.
 * A partner's balance comes from the rebates of its orders: received orders are withdrawable, the others wait.
 */
package com.zennomex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static com.zennomex.server.MallApi.str;

/**
 * Partner records are kept per MallApi in a weak map, but picture codes sit in one static map
 * shared by every server, and each picture code is removed at its first SMS request whether it
 * matches or not. The calls build on one another: a picture code lets the user get an SMS code,
 * and verify needs that SMS key, which it drops only when it saves. Signing the contract code sets
 * bblgSignFlag to 2, which withdrawals require. Balances are summed from orders and withdrawals on
 * every request, not stored.
 */
final class PartnerRoutes {
    private static final String CUM = "/o2cum/v1/", MIN_WITHDRAW = "1";
    private static final int BRANCH_PAGE = 10;
    /** Per server: partner records by phone, and the picture captchas by key. */
    private static final Map<MallApi, Map<String, JsonObject>> PARTNERS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<String, String> PIC_CODES = new ConcurrentHashMap<>();
    private static volatile String lastPicCode;
    private static final Random RANDOM = new Random();

    private PartnerRoutes() {
    }

    static void add(MallApi api, MallServer s) {
        Map<String, JsonObject> partners = new ConcurrentHashMap<>();
        if (api.seed().has("partners"))
            for (JsonElement e : api.seed().getAsJsonArray("partners")) partners.put(str(e.getAsJsonObject(), "mobile"), e.getAsJsonObject().deepCopy());
        PARTNERS.put(api, partners);
        captchas(api, s);
        s.route("GET", CUM + "partner/query", true, r -> info(partner(api, r.user)));
        s.route("POST", CUM + "partner/verify", true, r -> verify(api, partner(api, r.user), r.obj()));
        s.route("POST", CUM + "partner/ocr-id-card", true, r -> unreadable());
        s.route("POST", CUM + "partner/ocr-bank-card", true, r -> unreadable());
        s.route("POST", CUM + "partner/bank-card-query", true, r -> branches(api, r.obj()));
        s.route("POST", CUM + "benbenlinggong/contractBblg", true, r -> {
            JsonObject p = partner(api, r.user), o = new JsonObject();
            if (str(r.obj(), "partnerName") == null || !idCardValid(str(r.obj(), "idCard"))) throw new MallServer.Fail("error.partner_not_verified", "请先完成实名认证");
            String code = "BBLG" + api.nextSeq();
            p.addProperty("contractCode", code);
            o.addProperty("bblgSignFlag", 1);
            o.addProperty("bblgSignUrl", s.url() + "bblg/sign/" + code);
            o.addProperty("bblgSignTime", MallApi.now());
            o.addProperty("bblgSignMsg", "签约中");
            return o;
        });
        // the signing provider's page: GET shows the contract, POST signs it
        s.route("GET", "/bblg/sign/{code}", false, r -> contract(partners, r.args[0]));
        s.route("POST", "/bblg/sign/{code}", false, r -> {
            JsonObject p = contract(partners, r.args[0]);
            p.addProperty("bblgSignFlag", 2);
            return info(p);
        });
        account(api, s);
    }

    private static void captchas(MallApi api, MallServer s) {
        s.route("GET", CUM + "sms/send-image-code", true, r -> {
            String key = "P" + api.nextSeq(), code = String.format("%04d", RANDOM.nextInt(10_000));
            PIC_CODES.put(key, code);
            lastPicCode = code;
            JsonObject o = new JsonObject();
            o.addProperty("captchaKey", key);
            o.addProperty("captcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(digits(code)));
            return o;
        });
        s.route("POST", CUM + "sms/send-verification-code", true, r -> {
            JsonObject b = r.obj(), o = new JsonObject();
            String code = PIC_CODES.remove(String.valueOf(str(b, "imageCaptchaKey"))), phone = str(b, "mobilePhone");
            if (code == null || !code.equalsIgnoreCase(str(b, "imageCaptcha"))) {
                o.addProperty("success", false);
                o.addProperty("message", "图形验证码错误");
                return o;
            }
            String key = "K" + api.nextSeq(), sms = String.format("%06d", RANDOM.nextInt(1_000_000));
            api.captchas.put(key, new String[]{phone, sms});
            api.lastSms.put(phone, sms);
            o.addProperty("success", true);
            o.addProperty("captchaKey", key);
            o.addProperty("message", "验证码已发送");
            return o;
        });
    }

    /** Checks the SMS code, the name, the ID card's check digit and the bank card's Luhn digit; saves when asked. */
    private static JsonObject verify(MallApi api, JsonObject p, JsonObject b) {
        JsonObject o = new JsonObject();
        String[] sent = api.captchas.get(String.valueOf(str(b, "captchaKey")));
        String name = str(b, "partnerName"), id = str(b, "idCard"), card = str(b, "accountNumber");
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}")) o.addProperty("partnerNameMsg", "姓名格式有误");
        if (sent == null || !sent[0].equals(str(b, "mobilePhone")) || !sent[1].equals(str(b, "captcha"))) o.addProperty("messageCodeMsg", "短信验证码错误");
        if (!idCardValid(id)) o.addProperty("idCardMsg", "身份证号码有误");
        if (card == null || !card.matches("\\d{12,19}") || !luhn(card)) o.addProperty("accountNumberMsg", "银行卡号有误");
        o.addProperty("verifyResult", o.size() == 0);
        boolean save = b.has("saveFlag") && b.get("saveFlag").getAsBoolean() && o.get("verifyResult").getAsBoolean();
        if (save) {
            for (String k : new String[]{"partnerName", "idCard", "accountNumber", "address", "addressDetail"}) p.add(k, b.get(k));
            if (str(b, "bblgSignUrl") != null) // a save that starts the e-sign
                for (String k : new String[]{"bblgSignUrl", "bblgSignTime", "bblgSignFlag"}) p.add(k, b.get(k));
            p.add("mobilePhone", b.get("mobilePhone"));
            api.captchas.remove(str(b, "captchaKey"));
        }
        o.addProperty("saveResult", save);
        return o;
    }

    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean luhn(String card) {
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A valid card's branches in the province and city whose name holds the keyword: code 0 with a page of rows, 1 past the last page, 3 when many match no keyword. */
    private static JsonObject branches(MallApi api, JsonObject b) {
        String card = str(b, "bankCardNo"), keyword = str(b, "keyword");
        JsonArray found = new JsonArray(), data = new JsonArray();
        JsonObject o = new JsonObject();
        if (card == null || !card.matches("\\d{12,19}") || !luhn(card)) { // no bank knows the card: no branches
            o.addProperty("code", 1);
            o.add("data", data);
            return o;
        }
        for (JsonElement e : api.seed().getAsJsonArray("bankBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (str(branch, "province").equals(str(b, "province")) && str(branch, "city").equals(str(b, "city"))
                    && (keyword == null || str(branch, "lName").contains(keyword))) found.add(branch);
        }
        if ((keyword == null || keyword.isEmpty()) && found.size() > BRANCH_PAGE) {
            o.addProperty("code", 3);
            return o;
        }
        int from = (Math.max(1, MallApi.intOf(str(b, "page"))) - 1) * BRANCH_PAGE;
        for (int i = from; i < Math.min(found.size(), from + BRANCH_PAGE); i++) {
            JsonObject row = new JsonObject();
            row.add("bankCode", found.get(i).getAsJsonObject().get("bankCode"));
            row.add("lName", found.get(i).getAsJsonObject().get("lName"));
            data.add(row);
        }
        o.addProperty("code", data.size() == 0 ? 1 : 0);
        o.add("data", data);
        return o;
    }

    /** This stand-in reads no pictures: it says so, in the OCR service's failure shape. */
    private static JsonObject unreadable() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "无法识别图片");
        return o;
    }

    private static void account(MallApi api, MallServer s) {
        s.route("GET", CUM + "partner/account", true, r -> {
            JsonObject p = partner(api, r.user), o = new JsonObject();
            o.addProperty("useableAmount", useable(p));
            o.addProperty("waitAmount", sum(p, false));
            o.addProperty("totalAmount", sum(p, true));
            o.addProperty("withdrawalAmount", withdrawn(p).doubleValue());
            o.addProperty("accountNumber", str(p, "accountNumber"));
            return o;
        });
        s.route("GET", "/o2ord-b2c/v1/glz-partner-orders", true, r -> {
            JsonArray out = new JsonArray(), orders = partner(api, r.user).getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject().deepCopy();
                boolean received = order.get("received").getAsBoolean();
                order.addProperty("partnerOrderTypeMeaning", "分享返利");
                order.addProperty("rebateOrderStatusCode", received ? "RECEIVED" : "WAIT");
                order.addProperty("rebateOrderStatusMeaning", received ? "已入账" : "收货15天");
                order.addProperty("score", i + 1);
                out.add(order);
            }
            return page(out, r);
        });
        s.route("GET", CUM + "partner/account-details", true, r -> {
            JsonObject p = partner(api, r.user);
            JsonArray out = new JsonArray(), orders = p.getAsJsonArray("orders"), withdraws = withdraws(p);
            BigDecimal useable = BigDecimal.ZERO, wait = BigDecimal.ZERO;
            int n = 0;
            for (JsonElement e : orders) {
                JsonObject order = e.getAsJsonObject(), d = new JsonObject();
                boolean received = order.get("received").getAsBoolean();
                BigDecimal amount = order.get("partnerRebateAmount").getAsBigDecimal();
                if (received) useable = useable.add(amount);
                else wait = wait.add(amount);
                d.addProperty("detailCode", "RD" + (++n));
                d.addProperty("amount", amount);
                d.addProperty("externalCode", str(order, "platformOrderCode"));
                d.addProperty("detailTypeMeaning", received ? "可提收益" : "待提收益");
                d.addProperty("detailDescriptionMeaning", "订单返利");
                d.addProperty("useableAmount", useable);
                d.addProperty("waitAmount", wait);
                d.addProperty("platformCreatedTime", str(order, "paidTime"));
                out.add(d);
            }
            for (JsonElement e : withdraws) {
                JsonObject w = e.getAsJsonObject(), d = new JsonObject();
                useable = useable.subtract(w.get("withdrawAmount").getAsBigDecimal());
                d.addProperty("detailCode", "RD" + (++n));
                d.addProperty("amount", w.get("withdrawAmount").getAsBigDecimal().negate());
                d.addProperty("externalCode", str(w, "withdrawCode"));
                d.addProperty("detailTypeMeaning", "可提收益");
                d.addProperty("detailDescriptionMeaning", "提现");
                d.addProperty("redFlag", 1);
                d.addProperty("useableAmount", useable);
                d.addProperty("platformCreatedTime", str(w, "platformCreatedTime"));
                out.add(d);
            }
            JsonArray newest = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                out.get(i).getAsJsonObject().addProperty("score", i + 1);
                newest.add(out.get(i));
            }
            return page(newest, r);
        });
        s.route("GET", CUM + "partner/withdraws", true, r -> {
            JsonArray out = new JsonArray(), withdraws = withdraws(partner(api, r.user));
            for (int i = withdraws.size() - 1; i >= 0; i--) out.add(withdraws.get(i));
            return page(out, r);
        });
        s.route("POST", CUM + "partner/withdraw", true, r -> {
            JsonObject p = partner(api, r.user);
            if (p.get("bblgSignFlag").getAsInt() != 2) throw new MallServer.Fail("error.partner_not_signed", "请先完成合伙人签约");
            BigDecimal amount = r.obj().get("withdrawAmount").getAsBigDecimal();
            if (amount.compareTo(new BigDecimal(MIN_WITHDRAW)) < 0) throw new MallServer.Fail("error.withdraw_min", "最低提现金额为" + MIN_WITHDRAW + "元");
            if (amount.compareTo(BigDecimal.valueOf(useable(p))) > 0) throw new MallServer.Fail("error.withdraw_exceed", "提现金额超过可提收益");
            JsonObject w = new JsonObject();
            w.addProperty("withdrawCode", "W" + nextWithdraw(api));
            w.addProperty("withdrawAmount", amount);
            w.addProperty("withdrawStatusCode", 1);
            w.addProperty("withdrawStatusMeaning", "审核中");
            w.addProperty("platformCreatedTime", MallApi.now());
            w.addProperty("score", withdraws(p).size() + 1);
            withdraws(p).add(w);
            return true;
        });
        s.route("GET", CUM + "benbenlinggong/calculateTaxFee/{amount}", true, r -> tax(new BigDecimal(r.args[0])));
        s.route("GET", CUM + "benbenlinggong/queryTax/{code}", true, r -> {
            JsonObject w = MallApi.find(withdraws(partner(api, r.user)), "withdrawCode", r.args[0]);
            if (w == null) throw new MallServer.Fail("error.withdraw_not_found", "提现记录不存在");
            return tax(w.get("withdrawAmount").getAsBigDecimal());
        });
    }

    /** Labour-income withholding: up to 4000 less 800 is taxed, above it 80%; 20%, 30% above 20000, 40% above 50000 (less quick deductions). */
    private static JsonArray tax(BigDecimal amount) {
        BigDecimal taxable = amount.compareTo(new BigDecimal(4000)) <= 0 ? amount.subtract(new BigDecimal(800)).max(BigDecimal.ZERO) : amount.multiply(new BigDecimal("0.8"));
        BigDecimal tax = taxable.compareTo(new BigDecimal(50000)) > 0 ? taxable.multiply(new BigDecimal("0.4")).subtract(new BigDecimal(7000))
                : taxable.compareTo(new BigDecimal(20000)) > 0 ? taxable.multiply(new BigDecimal("0.3")).subtract(new BigDecimal(2000)) : taxable.multiply(new BigDecimal("0.2"));
        tax = tax.setScale(2, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject(); // the fees in fen, as the tax dialog reads them
        o.addProperty("settleFee", fen(amount));
        o.addProperty("individualIncomeFee", fen(tax));
        o.addProperty("thisIncomeAfterTax", fen(amount.subtract(tax)));
        o.addProperty("actualTaxRate", amount.signum() == 0 ? BigDecimal.ZERO : tax.divide(amount, 4, RoundingMode.HALF_UP));
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    /** The page after maxScore (scores fall through the list), of the asked size. */
    private static JsonObject page(JsonArray all, MallServer.Req r) {
        String max = r.q("maxScore");
        int size = Math.max(1, MallApi.intOf(r.q("size"))), count = 0;
        JsonArray data = new JsonArray();
        for (JsonElement e : all) {
            if (max != null && !max.isEmpty() && e.getAsJsonObject().get("score").getAsDouble() >= Double.parseDouble(max)) continue;
            if (data.size() < size) data.add(e);
            count++;
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("count", count);
        return o;
    }

    private static JsonObject partner(MallApi api, String user) {
        JsonObject p = PARTNERS.get(api).get(user);
        if (p == null) throw new MallServer.Fail("error.partner_not_found", "您还不是合伙人");
        return p;
    }

    private static JsonObject contract(Map<String, JsonObject> partners, String code) {
        for (JsonObject p : partners.values()) if (code.equals(str(p, "contractCode"))) return p;
        throw new MallServer.Fail("error.contract_not_found", "签约不存在");
    }

    private static JsonObject info(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("orders");
        o.remove("withdraws");
        o.remove("contractCode");
        return o;
    }

    private static JsonArray withdraws(JsonObject p) {
        if (!p.has("withdraws")) p.add("withdraws", new JsonArray());
        return p.getAsJsonArray("withdraws");
    }

    private static BigDecimal fen(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP);
    }

    /** Withdrawals are numbered in sequence after the highest number any partner's withdrawal holds. */
    private static int nextWithdraw(MallApi api) {
        int last = 1000;
        for (JsonObject p : PARTNERS.get(api).values())
            for (JsonElement e : withdraws(p)) last = Math.max(last, MallApi.intOf(str(e.getAsJsonObject(), "withdrawCode").substring(1)));
        return last + 1;
    }

    private static BigDecimal withdrawn(JsonObject p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : withdraws(p)) sum = sum.add(e.getAsJsonObject().get("withdrawAmount").getAsBigDecimal());
        return sum;
    }

    private static double sum(JsonObject p, boolean received) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : p.getAsJsonArray("orders"))
            if (e.getAsJsonObject().get("received").getAsBoolean() == received) sum = sum.add(e.getAsJsonObject().get("partnerRebateAmount").getAsBigDecimal());
        return sum.doubleValue();
    }

    private static double useable(JsonObject p) {
        return BigDecimal.valueOf(sum(p, true)).subtract(withdrawn(p)).doubleValue();
    }

    /** The last picture code the server drew (stands in for the user reading the picture). */
    static String lastPicCode() {
        return lastPicCode;
    }

    /** The code drawn as seven-segment digits, dark on light, as a PNG. */
    private static byte[] digits(String code) throws java.io.IOException {
        int[] segs = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F}; // bits a..g
        int[][] bars = {{1, 0, 6, 1}, {7, 1, 1, 6}, {7, 8, 1, 6}, {1, 14, 6, 1}, {0, 8, 1, 6}, {0, 1, 1, 6}, {1, 7, 6, 1}};
        BufferedImage img = new BufferedImage(12 * code.length() + 4, 19, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xEEEEEE);
        for (int i = 0; i < code.length(); i++) {
            int bits = segs[code.charAt(i) - '0'];
            for (int b = 0; b < 7; b++) if ((bits >> b & 1) == 1)
                for (int y = 0; y < bars[b][3]; y++) for (int x = 0; x < bars[b][2]; x++) img.setRGB(2 + 12 * i + bars[b][0] + x, 2 + bars[b][1] + y, 0x222222);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
