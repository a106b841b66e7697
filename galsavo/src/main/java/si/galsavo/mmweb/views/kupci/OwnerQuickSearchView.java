/*
 * Operations the quick owner search presenter calls on its window: setting up the form, showing
 * messages, closing, focusing a field, setting text values, replacing the owner list, and
 * selecting or unselecting rows by owner id.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerQuickSearchView extends BaseView {

    void init(VKupci ownerFilterData, Map<String, ListDataSource<?>> dataSourceMap);

    void showWarning(String msg);
    
    void showError(String msg);
    
    void showNotification(String msg);
    
    void closeView();
    
    void addTouchNavigationButtons();

    void sendEventWithDelay(Object event, int delay);

    void focusFieldById(String idField);

    void setTextFieldValueById(String idField, String val);

    void updateOwners(List<VKupci> owners);

    void selectOwner(Long id);

    void unselectOwner(Long id);
}
