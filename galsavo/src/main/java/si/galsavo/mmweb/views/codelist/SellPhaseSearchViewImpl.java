/*
 * Window with a bordered filter row (opis, interniOpis, akt), a search buttons bar and a lazily
 * loaded results table. init binds a BeanFieldGroup to the filter bean, and a FieldCreator builds
 * the bound filter components from it. addSellPhaseTable then creates the table view and its
 * presenter and appends the table below. Search and clear clicks go out on the presenter event
 * bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SellPhaseSearchViewImpl extends BaseViewWindowImpl implements SellPhaseSearchView {

	private BeanFieldGroup<NnsellPhase> sellPhaseFilterForm;	
	private FieldCreator<NnsellPhase> sellPhaseFieldCreator;
	
	private SellPhaseTableViewImpl sellPhaseTableViewImpl;
	
	public SellPhaseSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption){
		this.setCaption(caption);		
	}
	
	@Override
	public void init(NnsellPhase nnsellPhaseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnsellPhaseFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnsellPhase nnsellPhaseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the field creator that builds components bound to it.
		this.sellPhaseFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnsellPhase.class, nnsellPhaseFilterData);	
		
		this.sellPhaseFieldCreator = new FieldCreator<>(NnsellPhase.class, sellPhaseFilterForm, dataSourceMap, getPresenterEventBus(), nnsellPhaseFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The bordered container is added to the window layout first, so the filters sit above the
		// buttons and the table.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// There is no sifra filter, only these three fields.
		Component opisField = sellPhaseFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = sellPhaseFieldCreator.createComponentByPropertyID("interniOpis");
		Component aktField = sellPhaseFieldCreator.createComponentByPropertyID("akt");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		
		filtersLayout.addComponents(opisField, interniOpisField, aktField);
		// akt is aligned to the bottom of its slot next to the two text filters.
		filtersLayout.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons post their click events on the presenter bus, where
		// SellPhaseSearchPresenter handles search and clear.
		getLayout().addComponent(searchButtonsLayout);
	}	
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public SellPhaseTablePresenter addSellPhaseTable(ProxyData proxyData, NnsellPhase nnsellPhaseFilterData) {
		// The table view and presenter talk over a new bus of their own, and the presenter is also
		// given the outer presenter bus.
		EventBus localEventBus = new EventBus();
		sellPhaseTableViewImpl = new SellPhaseTableViewImpl(localEventBus, getProxy());
		SellPhaseTablePresenter tablePresenter = new SellPhaseTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, sellPhaseTableViewImpl, nnsellPhaseFilterData);
		// Appended after the buttons bar, so the table sits at the bottom of the window.
		getLayout().addComponent(sellPhaseTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}

	public SellPhaseTableViewImpl getSellPhaseTableView() {
		return sellPhaseTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// akt is not cleared here and keeps its current value.
		sellPhaseFilterForm.getField("opis").setValue(null);	
		sellPhaseFilterForm.getField("interniOpis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//nothing to do here
	}
	
}
