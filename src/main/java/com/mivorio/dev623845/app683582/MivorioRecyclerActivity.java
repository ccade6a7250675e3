/*
 * Base for screens that show the section list. onCreate runs initActivity, which inflates the
 * layout, then fills the view with id recycler using a two-column ColumnGridLayoutManager and an
 * adapter over getActivityClasses. Each row looks up its section's manifest activity for a label
 * and starts it through IntentLauncher when tapped.
 */
package com.mivorio.dev623845.app683582;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists the app's sections (getActivityClasses) by their titles in the layout's recycler; a tap
 * opens the section.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    protected RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, because initActivity is what sets the content view.
        initActivity();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        recyclerView.setAdapter(new SectionAdapter(getActivityClasses()));
    }

    private final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] sections;

        SectionAdapter(String[] sections) {
            this.sections = sections;
        }

        @Override
        public int getItemCount() {
            return sections.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated one-line
            // text row.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The entry Gallery107555, for example, becomes the class of that name in the app's
            // package, as DashboardTest expects.
            final ComponentName section = new ComponentName(MivorioRecyclerActivity.this, getPackageName() + "." + sections[position]);
            TextView title = (TextView) holder.itemView;
            // The title is the section's label in the manifest.
            try {
                title.setText(getPackageManager().getActivityInfo(section, 0).loadLabel(getPackageManager()));
            } catch (PackageManager.NameNotFoundException e) {
                // An entry with no manifest activity still shows, under its raw name.
                title.setText(sections[position]);
            }
            // The listener is replaced on every bind, so a recycled row opens the section it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentLauncher.start(MivorioRecyclerActivity.this, new Intent().setComponent(section));
                }
            });
        }
    }
}
