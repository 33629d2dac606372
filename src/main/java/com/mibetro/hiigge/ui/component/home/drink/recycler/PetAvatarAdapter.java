/*
 * Shows each pet's face as a round image with a white border, loaded through Glide. The image
 * comes from the pet's image URL or, when there is none, from a dog or cat drawable chosen by
 * isDog.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import transform.CircleBorderTransform;

import com.mibetro.hiigge.data.local.DBPet;
import com.bumptech.glide.Glide;
import com.mibetro.hiigge.intl.R;

import java.util.List;

public class PetAvatarAdapter extends RecyclerView.Adapter<PetAvatarAdapter.PetViewHolder> {
    private Context context;
    private List<DBPet> pets;

    public PetAvatarAdapter(Context context, List<DBPet> pets) {
        this.context = context;
        this.pets = pets;
    }

    @Override
    public void onBindViewHolder(PetViewHolder holder, int position) {
        // A null list or a null entry leaves the view unchanged, so a recycled holder keeps its
        // previous image.
        if (pets == null || pets.get(position) == null) {
            return;
        }
        DBPet pet = pets.get(position);
        // The drawable id is boxed to Integer so that both branches of the conditional are objects
        // that load can take.
        Glide.with(context).load(pet.getFaceImageUrl() == null ? Integer.valueOf(pet.isDog() ? com.mibetro.hiigge.intl.R.drawable.ic_dog_avatar : com.mibetro.hiigge.intl.R.drawable.ic_cat_avatar) : pet.getFaceImageUrl())
            .transform(new CircleBorderTransform(context, 2, ContextCompat.getColor(context, R.color.white))).into(holder.avatarView);
    }

    @Override
    public PetViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new PetViewHolder(LayoutInflater.from(context).inflate(com.mibetro.hiigge.intl.R.layout.item_pet_avatar, parent, false));
    }

    class PetViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        public PetViewHolder(View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(com.mibetro.hiigge.intl.R.id.iv_avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return pets == null ? 0 : pets.size();
    }
}
