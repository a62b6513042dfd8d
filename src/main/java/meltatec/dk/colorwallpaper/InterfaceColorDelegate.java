/*
 * Chooses the interface and contrast colors from whether the current wallpaper color is dark. It
 * listens for ColorChangedEvent on the bus and posts a ContrastColorChangedEvent for the first
 * color it sees and whenever the color's darkness flips. Its producer hands the current pair to
 * subscribers that register later.
 */
package meltatec.dk.colorwallpaper;

import android.content.Context;
import android.util.Log;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import dk.meltatec.colorwallpaper.material.R;

public class InterfaceColorDelegate
{
	/**
	 * These values are read when the class loads, so MainApplication's context must already be set
	 * when this class is first used.
	 */
	private static final Context context = MainApplication.getAppContext();
	public static final int primaryDarkColor = context.getResources().getColor(R.color.primary_interface_elements_dark);
	public static final int primaryLightColor = context.getResources().getColor(R.color.primary_interface_elements_light);
	
	private int interfaceColor = primaryDarkColor;
	private int contrastColor = primaryLightColor;
	/**
	 * Null until the first color arrives, which forces that first event to be posted.
	 */
	private Boolean isDarkColor;
	
	public InterfaceColorDelegate()
	{
	    isDarkColor = null;
	}

	@Subscribe
    public void onColorChanged(ColorChangedEvent colorChangedEvent)
    {
        boolean isDark = ColorHelper.isDark(colorChangedEvent.colorInfo.getColor());

        Log.d("InterfaceColorDelegate", isDark + " : " + isDarkColor);
        
        if (isDarkColor == null || isDark != isDarkColor)
        {
            // A dark wallpaper gets light interface elements with a dark contrast color; a light
            // wallpaper gets the reverse.
            if (isDark)
            {
                interfaceColor = primaryLightColor;
                contrastColor = primaryDarkColor;
            }
            else
            {
                interfaceColor = primaryDarkColor;
                contrastColor = primaryLightColor;
            }

            isDarkColor = isDark;
            BusProvider.getInstance().post(produceContrastColorChangeEvent());
        }
    }
	
    @Produce
    public ContrastColorChangedEvent produceContrastColorChangeEvent()
    {
        return new ContrastColorChangedEvent(interfaceColor, contrastColor);
    }


}
