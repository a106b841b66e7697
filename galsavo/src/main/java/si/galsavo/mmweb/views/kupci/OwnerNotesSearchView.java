/*
 * Lists the calls the owner-notes search presenter makes on its form. init comes first, with the
 * filter and the lookup lists. The optional type and subtype tables are each added before they are
 * updated. The results table is then created, and its presenter is returned. After that come
 * visibility and enabled toggles, reloading the subtype choices, clearing fields, and showing
 * results after a search.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerNotesSearchView extends BaseView {

	void init(VKupcibelezke kupciBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void addNkupcibelezkeTypeTable(String propertySetId);
	
	void updateNkupcibelezkeTypeTable(List<NkupcibelezkeType> kupciBelezkeTypeList);
	
	void addNkupcibelezkeSubtypeTable(String propertySetId);
	
	void updateNkupcibelezkeSubtypeTable(List<NkupcibelezkeSubtype> kupciBelezkeSubtypeList);
	
	/**
	 * The returned presenter is kept by the caller and is asked to reload for each search.
	 */
	OwnerNotesTablePresenter addOwnerNotesTable(ProxyData proxy, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData);

	/**
	 * Receives the subtypes for the newly chosen type, or an empty list when type is null.
	 */
	void updateSubtypeField(List<NkupcibelezkeSubtype> activeOwnerNoteSubtypesByType);
	
	void setOwnerFilterFieldVisible(boolean visible);

	void setKupciManagerFieldVisible(boolean visible);

	void setKupciVrstaFieldVisible(boolean visible);

	void setKupciNdrzavaFieldVisible(boolean visible);

	void setKupciKodaJezikaFieldVisible(boolean visible);

	void setTypeFieldVisible(boolean visible);

	void setTypeFieldEnabled(boolean enabled);

	void setSubtypeFieldVisible(boolean visible);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setSearchButtonEnterKeyClickShortcut();

	void removeSearchButtonClickShortcut();
}
