/*
 * MIDlet entry point: it builds the game canvas once, shows and starts it on startApp, and ends
 * the app through exitRequested.
 */
package lanneria.pvz;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PlantMidlet extends MIDlet
{
    public PlantGameCanvas canvas;

    public PlantMidlet()
    {
        canvas = new PlantGameCanvas(this);
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    public void exitRequested()
    {
        notifyDestroyed();
    }

    protected void pauseApp()
    {
    }

    protected void startApp()
    {
        Display.getDisplay(this).setCurrent(canvas);
        canvas.start();
    }
}
