/*
 * Holder for location streams: after the base bind it sets the stream-type icon, counts customers
 * and leads among the sub-streams, and shows the average rating when there is one. It fills the
 * auto-scrolling pager with one picture, taken from the sixth '='-separated title field passed
 * through API.photoRefranceAPI, or else the bundled list_location drawable. A tap on the picture
 * opens the player with playComment -1.
 */
package net.lormeria.vh;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.santalu.autoviewpager.AutoViewPager;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lormeria.LocationImagesAdapter;
import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.Tools.API;
import net.lormeria.interfaces.OnVideoPreparedListner;
import net.lormeria.interfaces.StreamClickListner;

public class LocationVH extends BaseVH {
    @BindView(R.id.autoViewPager)
    public AutoViewPager autoViewPager;
    @BindView(R.id.ratingBarRatingBar)
    public MaterialRatingBar materialRatingBar;
    @BindView(R.id.textViewCount)
    public TextView textViewCount;


    public LocationVH(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(final RecordedStream recordedStream, StreamClickListner clickListner, OnVideoPreparedListner onVideoPreparedListner){
        super.bind(recordedStream,clickListner,onVideoPreparedListner);
        mStreamType.setImageResource(R.drawable.google);
        // sub streams with a count of zero are leads, the rest are customers
        int customer=0,leads=0;
        for(RecordedStream stream:recordedStream.getSubStreams()){
            if(stream.count==0){ leads++;}
            else{ customer++;}
        }
        // For example, sub-stream counts 0, 3 and 0 give "1 Customers and 2 Leads".
        textViewCount.setText(customer+" Customers and "+leads+" Leads");
        // -1 means no rating; INVISIBLE hides the bar but keeps its space in the layout.
        if(recordedStream.avgRating!=-1)
        {
            materialRatingBar.setVisibility(View.VISIBLE);
            materialRatingBar.setRating(Float.parseFloat(recordedStream.avgRating+""));
        }else{
        materialRatingBar.setVisibility(View.INVISIBLE);
        }

        // split drops trailing empty fields, so "a=b=c=d=e=" gives five fields and falls back to
        // the bundled picture, while "a=b=c=d=e=f" gives six and uses "f".
        String fields[] = recordedStream.getTitle().split("=");
        // A new adapter over an empty list is made on every bind, and setData then leaves it with
        // exactly one page.
        LocationImagesAdapter adapter=new LocationImagesAdapter(new ArrayList<String>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClicked(-1,recordedStream);
            }
        });

        if (fields.length >= 6) {
            String imgurl=fields[5];
            imgurl = API.photoRefranceAPI(imgurl);
            adapter.setData(imgurl);
            autoViewPager.setAdapter(adapter);
        }else
        {
            // An android.resource URI built from the package name and the resource id, which the
            // adapter hands to Glide as a string.
            adapter.setData(Uri.parse("android.resource://" + autoViewPager.getContext().getPackageName() + "/" + R.drawable.list_location));
            autoViewPager.setAdapter(adapter);
        }



    }


}
