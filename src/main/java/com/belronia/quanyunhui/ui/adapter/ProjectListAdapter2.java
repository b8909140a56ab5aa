/*
 * RecyclerView adapter for project cards that show a cover and a name; tapping a card opens
 * ProjectDetailActivity with the project's id as "subject_id". The adapter is its own click
 * handler. Each card root gets the listener once when its holder is created, and every bind stores
 * the current position in the root's tag, which onClick uses to look up the project. Data arrives
 * through setProjects, and until then the item count is zero.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.ui.activity.ProjectDetailActivity;

import java.util.List;

public class ProjectListAdapter2 extends RecyclerView.Adapter<ProjectListAdapter2.ProjectViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ProjectData> projects;

    public ProjectListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Takes a raw List, so any element that is not a ProjectData only fails later, when get() is
     * cast during bind or click. The call replaces the reference and redraws everything.
     */
    public void setProjects(List projects) {
        this.projects = projects;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Uses the position stored at the last bind, so the list must still hold that index when
        // the tap arrives.
        int position = (int) view.getTag();
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("subject_id", projects.get(position).getId());
        context.startActivity(intent);
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title;
        ConstraintLayout parent;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_image);
            title = itemView.findViewById(R.id.tv_project_title);
            parent = itemView.findViewById(R.id.item_project_parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectViewHolder projectViewHolder, int position) {
        ProjectData item = projects.get(position);
        // A missing cover loads an empty string, so the placeholder drawable is what shows.
        Glide.with(context)
                .load(item.getCover()!=null?item.getCover().getUrl():"")
                .placeholder(R.mipmap.ic_order_place)
                .into(projectViewHolder.cover);
        projectViewHolder.title.setText(item.getName());
        // Updated on every bind because holders are reused across positions.
        projectViewHolder.parent.setTag(position);
    }

    @Override
    @NonNull
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ProjectViewHolder holder = new ProjectViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_home_projects, viewGroup, false));
        // Set once per holder rather than per bind; the position tag is what changes.
        holder.parent.setOnClickListener(this);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setProjects supplies a non-null list.
        return projects == null ? 0 : projects.size();
    }
}
