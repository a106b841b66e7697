/*
 * Contract the owner search presenter uses to build its window. init binds the Kupci filter bean
 * and lookup lists, addLayout and the field adders build the form, addOwnerTable returns the
 * results table's presenter, and setFilterFormDataSource rebinds the form after the bean is
 * cleared.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerSearchView extends BaseView {

	void init(Kupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void addLayout();
	void addIdField();
	void addPriimekField();
	void addImeField();
	void addNaslovField();
	void addNdrzavaField();
	void addVrstaField();
	/**
	 * OwnerSearchPresenter calls these two only when the yacht club module setting is on.
	 */
	void addIdMemberField();
	void addYachtClubIdField();
	void addVehicleRegistrationNumField();
	void addBerthOwnerField();
	void addBerthOwnerFromField();
	void addBerthOwnerToField();
	void addActField();
	void addTelexField();
	void addEmailField();
	void addNDokumentaField();
	void addButtons();

	
	OwnerTablePresenter addOwnerTable(ProxyData proxyData, Kupci kupciFilterData);
	
	/**
	 * Called after the presenter nulls the filter properties, so the fields show the cleared bean.
	 */
	void setFilterFormDataSource(Kupci kupciFilterData);
	
	void showResultsOnSearch();
	
}
