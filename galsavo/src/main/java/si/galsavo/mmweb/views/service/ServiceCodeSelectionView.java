/*
 * Contract the service-code selection presenter drives: build the table, fill it with codes, and
 * close the window.
 */
package si.galsavo.mmweb.views.service;

import java.util.List;

import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceCodeSelectionView extends BaseView {

	void init(String tablePropertySetId);

	void closeView();

	void updateServiceCodeTable(List<MNnstomar> serviceCodes);

}
