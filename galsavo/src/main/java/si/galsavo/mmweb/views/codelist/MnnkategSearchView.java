/*
 * Declares what the search presenter needs from its screen: form setup with option lists keyed by
 * property ID, adding the result table, clearing fields, and replacing the sifraSklopa field's
 * options and value.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnsklopi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MnnkategSearchView extends BaseView {

	public void init(MNnkateg mnnkategFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	public MnnkategTablePresenter addMNnkategTable(ProxyData proxyData, MNnkateg mnnkategFilterData);

	public void clearAllFormFields();

	public void setSifraSklopaFieldValue(String value);

	public void updateSifraSklopaFieldData(List<MNnsklopi> mnnsklopiList);

	public void showResultsOnSearch();

}
