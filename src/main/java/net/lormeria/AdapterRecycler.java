/*
 * Shows a list of Commenter items in a RecyclerView. onCreateViewHolder inflates one comment row
 * and keeps its text and picture views in MyViewHolder, and onBindViewHolder fills those views
 * from the item at that position. The adapter holds the list it was given by reference, so
 * getItemCount always reports that list's current size.
 */
package net.lormeria;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterRecycler extends RecyclerView.Adapter<AdapterRecycler.MyViewHolder> {

    private LayoutInflater inflator;
    /**
     * Read by position in onBindViewHolder; changes to it show only once the RecyclerView is told
     * of them.
     */
    ArrayList<Commenter> data;     // list as a array
    private Context context;
    public AdapterRecycler(Context context, ArrayList<Commenter> data){   // make container of views
        this.context = context;
        inflator = LayoutInflater.from(context);
        this.data = data;

    }

    @Override
    public AdapterRecycler.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   // inflates the row layout from xml
        View view = inflator.inflate(R.layout.comment_list_addrow,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterRecycler.MyViewHolder holder, int position) {   //binds the data
        final Commenter current = data.get(position);
        holder.comment.setText(current.getComment());
        holder.name.setText(current.getUsername());
        // The picture is chosen from the commenter's email, account type and account id; any of
        // these is null when the JSON for that commenter lacked the key.
        ImageLoader.LoadUsePic(context,current.getEmail(),current.getAccountType(),current.getAccountId(),holder.userImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView comment;
        TextView name;
        CircleImageView userImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, and the holder is then reused for other
            // positions.
            comment = itemView.findViewById(R.id.comment_liast_addrow_comment);
            name = itemView.findViewById(R.id.comment_list_Addrow_user);
            userImage = itemView.findViewById(R.id.comment_userpic);
        }
    }
}
