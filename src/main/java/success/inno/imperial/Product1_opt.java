/*
 * Immutable record for one list entry: an int id plus date, price, pass and status strings, set
 * once in the constructor and read through getters.
 */
package success.inno.imperial;

public class Product1_opt {
    private int id;
    private String date;
    private String price;
    private String pass;
    private String status;


    public Product1_opt(int id, String date, String price, String pass, String status) {
        this.id = id;
        this.date = date;
        this.price = price;
        this.pass = pass;
        this.status = status;
    }

    public int getId() {
        return id;
    }


    /**
     * ConfirmAdapter compares this value against exact strings, so any change in its format
     * changes which background a row gets.
     */
    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getPass() {
        return pass;
    }

    public String getStatus() {
        return status;
    }
}
