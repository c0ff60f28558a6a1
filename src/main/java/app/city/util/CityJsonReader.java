package app.city.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Loads the bundled city list JSON from the app assets.
 */
public class CityJsonReader {

    public static String readDriverCityJson(Context context) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(manager.open("driver_city.json")))) {
            String line = null;
            // readLine() strips line breaks, so the lines are joined with no separator; this is
            // fine for JSON.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // On an I/O failure, whatever text was read so far is returned, possibly an empty
            // string. The reader is closed in either case.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
