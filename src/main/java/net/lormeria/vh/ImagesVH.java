/*
 * Holder for image streams: after the base bind it sets the stream-type icon and loads the
 * stream's url into a single ImageView, with the no-preview drawable as placeholder and error
 * image. It then calls removeLast on the more-videos adapter.
 */
package net.lormeria.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.interfaces.OnVideoPreparedListner;
import net.lormeria.interfaces.StreamClickListner;

public class ImagesVH extends BaseVH {
    @BindView(R.id.autoViewapger)
    ImageView autoViewapger;

    public ImagesVH(View itemView) {
        super(itemView);

    }
    @Override
    public void bind(final RecordedStream recordedStream, StreamClickListner clickListner, OnVideoPreparedListner onVideoPreparedListner){
        super.bind(recordedStream,clickListner,onVideoPreparedListner);
        mStreamType.setImageResource(R.drawable.usercontent_streamtype);
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.placeholder(R.drawable.nopriview);
    requestOptions.error(R.drawable.nopriview);
    Glide.with(autoViewapger).load(recordedStream.url).apply(requestOptions).into(autoViewapger);
    // Runs after super.bind, which has just built a fresh adapter over a copy of the sub-streams,
    // so each bind calls removeLast once on a new adapter.
    if(adapter!=null)adapter.removeLast();

    }
}
