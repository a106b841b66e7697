/*
 * View contract used by the voucher search presenter: the view builds the bound filter form, hosts
 * the voucher table it creates, and exposes filter fields by property id.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VoucherSearchView extends BaseView {
	
	void init(VVoucher voucherFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	VoucherTablePresenter addVoucherTable(ProxyData proxyData, VVoucher voucherFilterData);
	void showResultsOnSearch();
	void clearFieldValueById(String id);
	void setFieldEnabledById(String id, boolean enabled);
	void setFieldVisibleById(String id, boolean visible);
	
}
