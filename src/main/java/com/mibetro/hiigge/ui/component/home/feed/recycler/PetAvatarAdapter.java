/*
 * Shows one circular avatar per pet, loaded with Glide into each row's ImageView. A pet with a
 * face image URL loads that URL. A pet without one gets a bundled dog or cat drawable, chosen by
 * isDog. A null list yields no rows.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.data.local.DBPet;
import com.bumptech.glide.Glide;
import com.mibetro.hiigge.intl.R;

import java.util.List;

import transform.CircleBorderTransform;

public class PetAvatarAdapter extends RecyclerView.Adapter<PetAvatarAdapter.PetViewHolder> {


    private Context context;
    private List<DBPet> pets;

    public PetAvatarAdapter(Context context, List<DBPet> pets) {
        this.context = context;
        this.pets = pets;
    }

    class PetViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;

        public PetViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(com.mibetro.hiigge.intl.R.id.iv_avatar);
        }

        static ImageView getAvatarView(PetViewHolder holder) {
            return holder.avatarView;
        }
    }

    @Override
    public void onBindViewHolder(PetViewHolder holder, int position) {
        List<DBPet> pets = this.pets;
        // A null list or a null pet returns early and leaves the row's image untouched.
        if (pets == null || pets.get(position) == null) {
            return;
        }
        DBPet pet = this.pets.get(position);
        // Every source, whether URL or drawable, goes through the same CircleBorderTransform with
        // a border width of 2 in white.
        Glide.with(context)
                .load(pet.getFaceImageUrl() == null ? pet.isDog() ? com.mibetro.hiigge.intl.R.drawable.ic_dog_avatar : com.mibetro.hiigge.intl.R.drawable.ic_cat_avatar : pet.getFaceImageUrl())
                .transform(new CircleBorderTransform(context, 2, ContextCompat.getColor(context, R.color.white)))
                .into(PetViewHolder.getAvatarView(holder));

    }


    @Override
    public PetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PetViewHolder(LayoutInflater.from(context).inflate(com.mibetro.hiigge.intl.R.layout.item_pet_avatar, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, in line with the null check in binding.
        return pets == null ? 0 : pets.size();
    }
}
