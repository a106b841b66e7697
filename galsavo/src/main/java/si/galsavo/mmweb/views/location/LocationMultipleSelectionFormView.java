/*
 * Contract for a window listing locations with tickable rows, a settable column header caption,
 * warnings and a close action.
 */
package si.galsavo.mmweb.views.location;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationMultipleSelectionFormView extends BaseView {
    
    void init();
    
    void showWarning(String warning);
    
    void closeView();
    
    void setTableHeaderCaption(String propertyId, String caption);
    
    void updateLocationsTable(List<Nnlocation> locations);
    
}
