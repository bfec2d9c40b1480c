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

/**
 * Row for a news stream with a preview image.
 */
public class NewsVH extends BaseVH {
    @BindView(R.id.autoViewapger)
    ImageView autoViewapger;

    public NewsVH(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(RecordedStream recordedStream, StreamClickListner clickListner,OnVideoPreparedListner onVideoPreparedListner) {
        super.bind(recordedStream,clickListner,onVideoPreparedListner);
        mStreamType.setImageResource(R.drawable.computer);
        String title=recordedStream.getTitle();
        if(title.contains("(")&& title.contains(")")){
            String img_url= title.substring(title.indexOf("(")+1,title.indexOf(")"));
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.nopriview);
            requestOptions.error(R.drawable.nopriview);
            Glide.with(autoViewapger).load(img_url).apply(requestOptions).into(autoViewapger);
        }else{
            // Otherwise the title must have at least three '='-separated fields, and the third is
            // the image URL.
            String imgurl=title.split("=")[2];
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.nopriview);
            requestOptions.error(R.drawable.nopriview);
            Glide.with(autoViewapger).load(imgurl).apply(requestOptions).into(autoViewapger);
        }

    }
}
