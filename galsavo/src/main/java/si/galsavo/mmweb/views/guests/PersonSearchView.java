/*
 * Declares what PersonSearchPresenter asks of a search view: building the filter form, adding the
 * result table and returning its presenter, clearing fields, setting the registered field,
 * handling table selection, surname and focus, and sending delayed events.
 */
package si.galsavo.mmweb.views.guests;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PersonSearchView extends BaseView {

	void init(VOsebe personFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	PersonTablePresenter addPersonTable(ProxyData proxy, VOsebe vPersonFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	PersonTableViewImpl getPersonTableView();

	void setRegisteredFieldCaption(String caption);

	void setRegisteredFieldValue(boolean b);

	void deselectPerson();

	void focusByPropertyId(String propId);

	void sendEventWithDelay(Object event, int millis);

	void setLastName(String surname);

	void selectPerson(Long idOsebe);

}
