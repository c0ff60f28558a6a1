/*
 * Builds a check code from the current time in seconds, shifted by a stored offset, and a fixed
 * key. generateCode reads the offset from preferences, hashes the shifted time plus key with MD5
 * twice, then joins four random positions, two digits of the time and the hash characters at those
 * positions; any exception leaves the result empty.
 */
package app.heartbeat;

import com.Renvivex.xxdj.base.BaseApplication;

import app.util.PrefsUtil;
import app.util.StringUtils;

import java.util.Random;

/**
 * 根据时间和公共key生成校验码
 */

public class CodeGenerator {
    public static volatile CodeGenerator instance = null;

    // 单例模式
    public static CodeGenerator getInstance() {
        // 如果instance==null 说明没有对象
        if (instance == null) {
            instance = new CodeGenerator();

        }
        return instance;
    }


    public String generateCode() {
        String generatedCode = "";

        try {
            // 时间加上保存的时间差
            int spceTime = Integer.parseInt(StringUtils.getTimestampSeconds()) + PrefsUtil.getInt(BaseApplication.getInstance().getApplicationContext(), "time_key");
            // Takes the ninth and tenth digits of the shifted time; for example 1700000123 gives
            // "23".
            String yuenaoji = String.valueOf(spceTime).substring(8, 10);

            // 时间加上公共key后加密两次
            String md5Result = StringUtils.stringMd5Hex(StringUtils.stringMd5Hex(spceTime + "SHARED_KEY_PLACEHOLDER"));

            // 从加密结果的前10位里随机取出4个位上的值，和位置、时间片段拼接成校验码
            StringBuffer buffer = new StringBuffer();
            String bufferStr = "";
            Random random = new Random();
            for (int i = 0; i < 4; i++) {
                // Positions fall in 0 to 9, so only the first ten hash characters are used, and a
                // position may repeat.
                int loc = random.nextInt(10);
                bufferStr += loc;
                buffer.append(md5Result.charAt(loc));
            }

            // Layout is four position digits, two time digits, then four hash characters;
            // positions 3,0,7,3 with time digits "23" start the code as "307323".
            generatedCode = bufferStr + yuenaoji + buffer;
        } catch (Exception e) {
        }
        // Returns the empty string when parsing, the preferences lookup, hashing or substring
        // throws.
        return generatedCode;
    }

}
