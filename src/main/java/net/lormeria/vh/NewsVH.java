/*
 * Holder for news streams: after the base bind it sets the stream-type icon and loads a preview
 * picture into one ImageView, with the no-preview drawable as placeholder and error image. The
 * picture's address is read from the title, from inside parentheses when they are present and
 * otherwise from the '='-separated fields.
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
        // The image URL is the text between the first '(' and the first ')' after it.
        if(title.contains("(")&& title.indexOf(")",title.indexOf("("))!=-1){
            // For example, "a)b(pic)c" gives "pic", while "x(pic" has no closing ')' and goes to
            // the other branch.
            String img_url= title.substring(title.indexOf("(")+1,title.indexOf(")",title.indexOf("(")));
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.nopriview);
            requestOptions.error(R.drawable.nopriview);
            Glide.with(autoViewapger).load(img_url).apply(requestOptions).into(autoViewapger);
        }else{
            // Otherwise the third '='-separated field is the image URL; a shorter title shows the
            // no-preview picture.
            String[] fields=title.split("=");
            // For example, "a=b=pic" gives "pic".
            String imgurl=fields.length>2?fields[2]:null;
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.nopriview);
            requestOptions.error(R.drawable.nopriview);
            Glide.with(autoViewapger).load(imgurl).apply(requestOptions).into(autoViewapger);
        }

    }
}
