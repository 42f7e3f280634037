package success.inno.imperial.prodcutscategory;

public class User {
}
