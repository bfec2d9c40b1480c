/*
 * Broadcast receiver whose onReceive body is empty, so any broadcast delivered to it causes no
 * action.
 */
package net.lormeria.Recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReciever extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    }

}
