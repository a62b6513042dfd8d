/*
 * Parses the color categories bundled as a raw JSON resource into one shared list and answers
 * lookups against it. The first getInstance call builds the instance. Its constructor reads the
 * resource as UTF-8 text, lets Gson map it to ColorCategory objects and removes every category
 * that holds no colors. Later calls return that same instance and list.
 */
package meltatec.dk.colorwallpaper;

import android.content.res.Resources;
import android.util.Log;

import meltatec.dk.colorwallpaper.model.ColorCategory;
import meltatec.dk.colorwallpaper.model.ColorInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.meltatec.colorwallpaper.material.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColorRepository {
    private static ColorRepository ourInstance;
    private List<ColorCategory> categories;

    public static ColorRepository getInstance() {
        if (ourInstance == null) {
            ourInstance = new ColorRepository();
        }
        return ourInstance;
    }

    private ColorRepository() {
        loadCategories();
    }


    /**
     * Walks every category and every color in stored order and keeps each ColorInfo whose color is
     * in the given list. The result therefore follows repository order, not the order of colors. A
     * color stored in two categories is returned twice, and an empty list gives an empty result.
     */
    public List<ColorInfo> filterByColors(List<Integer> colors) {
        List<ColorInfo> filtered = new ArrayList<>();
        for (ColorCategory category : categories) {
            for (ColorInfo info : category.getColorInfos()) {
                if (colors.contains(info.getColor())) {
                    filtered.add(info);
                }
            }
        }
        return filtered;
    }

    public List<ColorCategory> getCategories() {
        return categories;
    }


    private void loadCategories() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<ColorCategory> at runtime,
        // so Gson builds ColorCategory objects instead of plain maps.
        Type collectionType = new TypeToken<List<ColorCategory>>() {
        }.getType();
        String json = readColorJson();
        categories = gson.fromJson(json, collectionType);
        Log.d("ColorSingleton", "Found " + categories.size() + " color categories");
        Log.d("ColorSingleton", "First category: ");
        Log.d("ColorSingleton", "" + categories.get(0));

        int colorCount = 0;
        // The iterator's remove is what allows dropping empty categories during the walk. Removed
        // ones add 0 to colorCount: sizes 4, 0, 3 leave two categories and a count of 7.
        Iterator<ColorCategory> iterator = categories.iterator();
        while (iterator.hasNext()) {
            ColorCategory category = iterator.next();
            if (category.getColorInfos().size() == 0) {
                iterator.remove();
            }
            colorCount += category.getColorInfos().size();
        }

        Log.d("ColorSingleton", "Loaded " + colorCount + " colors");
    }


    private String readColorJson() {
        Resources res = MainApplication.getAppContext().getResources();
        InputStream in;
        String colorList = null;
        try {
            in = res.openRawResource(R.raw.colors);
            byte[] b = new byte[in.available()];
            in.read(b);
            in.close();
            colorList = new String(b, "UTF-8");
            Log.d("ColorSingleton", "JSON:\n" + colorList);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Null when reading throws an IOException, after its stack trace is printed.
        return colorList;

    }
}
