/*
 * View contract for the voucher type search window: building the filter form, adding the results
 * table and returning its presenter, and clearing one filter field by its property id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VoucherTypeSearchView extends BaseView {

	void init(VoucherType voucherTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	VoucherTypeTablePresenter addVoucherTypeTable(ProxyData proxy, VoucherType voucherTypeFilterData);

	void showResultsOnSearch();

	void clearFieldValueById(String id);
}
