package unnamed;

import com.alibaba.alimei.contact.model.ContactCategoryItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact categories of an account, as a query answers them.
 */
public class ContactCategoryResult {

    private final List<ContactCategoryItemModel> categories;

    public ContactCategoryResult(List<ContactCategoryItemModel> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
    }

    public List<ContactCategoryItemModel> getCategories() {
        return categories;
    }
}
