/*
 * Background task that posts a device token together with an email to reg_dev.php, with a
 * ProgressBarClass overlay visible while the request runs. onPreExecute builds the overlay on the
 * main thread. doInBackground sends the form pairs token and email and returns 1 for an HTTP 200
 * reply, or 0 for anything else, including exceptions. onPostExecute dismisses the overlay and
 * shows a toast chosen by that value.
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

import success.inno.imperial.prodcutscategory.ProgressBarClass;

public class DataLoading_device extends AsyncTask<Integer,Void,Integer> {




    Context context;
    String token;
    String email;

    ProgressBarClass progressBarClass;



     /**
      * Both values are sent unchanged; the context serves the overlay and the toast on the main
      * thread.
      */
     public DataLoading_device(Context context, String token, String email)
    {
        this.context = context;
        this.token=token;
        this.email=email;


    }


    @Override
    protected Integer doInBackground(Integer... integers) {

        ArrayList<NameValuePair> nameValuePairs=new ArrayList<>();

        //passing class attributes values in to the list array

        nameValuePairs.add(new BasicNameValuePair("token",token));
        nameValuePairs.add(new BasicNameValuePair("email",email));


        try {
            HttpClient httpClient=new DefaultHttpClient();//initialize httpclient
            //url to which we are sending the values
            String url= Constants.IP + "reg_dev.php";

            HttpPost post=new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse=httpClient.execute(post);//posting the values using the httpclient
            httpClient.getConnectionManager().shutdown();


            // Only the status line is checked and the response body is not read, so a 200 reply
            // carrying an error message in its body still counts as success.
            return httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }


    @Override
    protected void onPreExecute() {
        // this will bind at the very first of this whole process.
        progressBarClass = new ProgressBarClass(context);


    }

    @Override
    protected void onPostExecute(Integer integer) {


        super.onPostExecute(integer);

        progressBarClass.dismiss();
        if(integer>0){
            Toast.makeText(context, "Inserted Successfully", Toast.LENGTH_SHORT).show();
        }
        else if(integer==0){
            Toast.makeText(context, "User does not Added Properly", Toast.LENGTH_SHORT).show();
        }


    }


}
