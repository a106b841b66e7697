/*
 * Contract through which a presenter reaches its view: caption access, collecting translatable
 * strings, opening the translation manager, and reading or writing the focused date field.
 */
package si.galsavo.mmweb.views.base;

import java.util.Date;
import java.util.Set;

import si.galsavo.mm.entities.VPrevodData;

public interface BaseView {

	void setViewCaption(String caption);

	String getViewCaption();

	Set<String> getAllTranslatableStringsOnCurrentView();

	void showPrevodDataManagerView(VPrevodData prevodDataFilterData);

	Date getDateValueOnCurrentFocusedDateField();

	void setDateValueOnCurrentFocusedDateField(Date date);

}
