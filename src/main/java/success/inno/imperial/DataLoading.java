/*
 * Background task that posts one booking to the server's add_pro.php script as a form and reports
 * the outcome with a toast. The constructor captures the five form values. doInBackground runs off
 * the main thread, sends them, and reduces the result to 1 for an HTTP 200 reply and 0 for any
 * other status or any exception. onPostExecute then runs on the main thread with that value and
 * shows the matching message.
 */
package success.inno.imperial;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class DataLoading extends AsyncTask<Integer,Void,Integer> {


    Context context;
    String pass;
    String userid;
    String price;
    String qty;
    String book_date;


     /**
      * Each value is held as a string and sent unchanged; the context is used later on the main
      * thread to show the toast.
      */
     public DataLoading(Context context, String pass, String userid, String price, String qty, String book_date
    )
    {
        this.context = context;
        this.pass=pass;
        this.userid=userid;
        this.price=price;
        this.qty=qty;
        this.book_date=book_date;


    }




    @Override
    protected Integer doInBackground(Integer... integers) {

        ArrayList<NameValuePair> nameValuePairs=new ArrayList<>();

        //passing class attributes values in to the list array
        nameValuePairs.add(new BasicNameValuePair("pass",pass));
        nameValuePairs.add(new BasicNameValuePair("userid",userid));
        nameValuePairs.add(new BasicNameValuePair("price",price));
        nameValuePairs.add(new BasicNameValuePair("qty",qty));
        nameValuePairs.add(new BasicNameValuePair("book_date",book_date));

        try {

            HttpClient httpClient=new DefaultHttpClient();//initialize httpclient
            //url to which we are sending the values

            String url= Constants.IP + "add_pro.php";
            HttpPost post=new HttpPost(url);


            // UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded body,
            // in the order they were added.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse httpResponse=httpClient.execute(post);//posting the values using the httpclient
            // The connection manager is shut down right after execute and before the status is
            // read; the status line is already held in httpResponse at this point.
            httpClient.getConnectionManager().shutdown();

            return httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Integer integer) {

        super.onPostExecute(integer);

        // Only 1 or 0 can arrive, so one of the two toasts always shows.
        if(integer>0){
            Toast.makeText(context, "You have Book  Successfully", Toast.LENGTH_SHORT).show();
        }
        else if(integer==0){
            Toast.makeText(context, "Booking does not Place Properly", Toast.LENGTH_SHORT).show();
        }


    }


}
