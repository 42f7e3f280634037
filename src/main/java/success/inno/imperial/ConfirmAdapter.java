/*
 * RecyclerView adapter that shows a list of Product1_opt records as rows inflated from
 * confirm_item_layout. onCreateViewHolder inflates a row, and the nested holder looks up its child
 * views once. onBindViewHolder fills those views from the record at the given position and picks a
 * row background by matching the record's date string against a fixed set of values. setFilter
 * swaps in a fresh copy of the list and asks the view to redraw, and getItemCount reads that same
 * list, so counts and binds follow the latest filter.
 */
package success.inno.imperial;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import success.inno.imperial.prodcutscategory.SessionHandler;
import success.inno.imperial.prodcutscategory.User;

public class ConfirmAdapter extends RecyclerView.Adapter<ConfirmAdapter.ProductViewHolder> {


    private Context mCtx;

    User user;

    TextView displayInteger;
    int minteger = 0;
    float final_price = 0;

    private SessionHandler session;
    private List<Product1_opt> productList;


    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear on the next
     * bind until setFilter replaces it with a copy.
     */
    public ConfirmAdapter(Context mCtx, List<Product1_opt> productList ) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means layout params declared on the XML root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.confirm_item_layout, null);
        return new ProductViewHolder(view);


    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // getId returns an int, so it goes through String.valueOf before setText, because setText
        // with a bare int would be read as a string resource id.
        Product1_opt product = productList.get(position);

        //binding the data with the viewholder views
        holder.qty.setText(String.valueOf(product.getId()));
        holder.price.setText(product.getPrice());
        // The view held in date is the pro11_price2 view, and it receives the record's pass
        // string.
        holder.date.setText(product.getPass());
        // Clearing the background first matters because holders are recycled: a row whose date
        // matches none of the checks below would otherwise keep the drawable from the item it
        // showed before.
        holder.rel1.setBackground(null);



        // These are separate ifs rather than else-ifs, but the compared strings are all distinct,
        // so at most one matches; a null date throws NullPointerException here. A record whose
        // date equals one of the listed strings gets that drawable, and any other value leaves the
        // background cleared.
        if(product.getDate().equals("2019-09-28")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.sep28_1));
        }
        if(product.getDate().equals("2019-09-29")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.sep29_1));
        }
        if(product.getDate().equals("2019-09-30")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.sep30_1));
        }

        if(product.getDate().equals("2019-10-01")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct01_1));
        }
        if(product.getDate().equals("2019-10-02")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct02_1));
        }
        if(product.getDate().equals("2019-10-03")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct03_1));
        }

        if(product.getDate().equals("2019-10-04")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct04_1));
        }
        if(product.getDate().equals("2019-10-05")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct05_1));
        }
        if(product.getDate().equals("2019-10-06")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct06_1));
        }

        if(product.getDate().equals("2019-10-07")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct07_1));
        }
        if(product.getDate().equals("2019-10-08")){
            holder.rel1.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.oct08_1));
        }






    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    public void setFilter(List<Product1_opt> filteredList){
        // A new ArrayList is built instead of keeping filteredList, so later edits to the caller's
        // list do not reach the adapter; notifyDataSetChanged then rebinds every visible row.
        productList = new ArrayList<>();
        productList.addAll(filteredList);
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{

        ImageView delete;

        TextView pass, qty, price,date;
        RelativeLayout rel1;


        public ProductViewHolder(View itemView) {
            super(itemView);


            pass = itemView.findViewById(R.id.pro11);

            qty = itemView.findViewById(R.id.pro11_small);
            price = itemView.findViewById(R.id.pro11_price1);

            date = itemView.findViewById(R.id.pro11_price2);
            delete=itemView.findViewById(R.id.deletecard);
            rel1=itemView.findViewById(R.id.relative2);

        }
    }

}
