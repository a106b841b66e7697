/*
 * A mobile product picker for VFbViewProduct: a description text field and a search button sit
 * above a results table. Each pause in typing posts a TextValueChangeEvent with the text typed so
 * far on the presenter bus. addFbViewProductTable attaches a full-size table with its paging
 * controls hidden, driven by its own presenter and local bus. init must run before the setters,
 * since it creates the form and the search button, and before the table is added, so the table
 * lands below the filter.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbProductSearchView;
import si.galsavo.mmweb.views.fb.FbViewProductTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FbProductSearchViewImplMobile extends BaseViewCssLayoutImplMobile implements FbProductSearchView {

	/**
	 * Form bound to the filter bean; setFieldVisibleById and setFbViewProductFormDataSource act on
	 * it, so they need init first.
	 */
	private BeanFieldGroup<VFbViewProduct> fbViewProductFilterForm;
	private FieldCreatorMobile<VFbViewProduct> fbViewProductFilterFieldCreator;
	private SearchButton searchButton;
	private FbViewProductTableViewImplMobile fbViewProductTableView;

	public FbProductSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VFbViewProduct productFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(productFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VFbViewProduct productFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbViewProductFilterForm = getProxy().getWebUtilityManager().createFormForBean(VFbViewProduct.class, productFilterData);
		fbViewProductFilterFieldCreator = new FieldCreatorMobile<>(VFbViewProduct.class, fbViewProductFilterForm,
				dataSourceMap, getPresenterEventBus(), productFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup filterLayout = createFilterLayout();
		addComponent(filterLayout);
	}

	private VerticalComponentGroup createFilterLayout() {
		VerticalComponentGroup filterLayout = new VerticalComponentGroup();
		filterLayout.setWidth(100, Unit.PERCENTAGE);

		// The cast assumes the field creator returns a TextField for productDescription.
		TextField productDescriptionField = (TextField) fbViewProductFilterFieldCreator.createComponentByPropertyID("productDescription");
		productDescriptionField.setWidth(100, Unit.PERCENTAGE);
		// In Vaadin's default lazy mode the server is told of typed text once input pauses for 50
		// ms.
		productDescriptionField.setTextChangeTimeout(50);
		// The listener field is set when the object is constructed, before init runs, so it is
		// never null here.
		productDescriptionField.addTextChangeListener(productDescriptionChangeListener);
		filterLayout.addComponent(productDescriptionField);

		// searchButton is created only here; setSearchButtonVisible therefore needs init to have
		// run.
		searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), false, true);
		searchButton.setWidth(100, Unit.PERCENTAGE);
		filterLayout.addComponent(searchButton);

		return filterLayout;
	}

	/**
	 * event.getText() is sent rather than the field value, because during a text change Vaadin has
	 * not yet updated the field's value.
	 */
	private FieldEvents.TextChangeListener productDescriptionChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("productDescription", event.getText()));
		}
	};

	@Override
	public FbViewProductTablePresenter addFbViewProductTable(ProxyData proxyData, VFbViewProduct productFilterData) {
		EventBus localEventBus = new EventBus();
		fbViewProductTableView = new FbViewProductTableViewImplMobile(localEventBus, getProxy());
		FbViewProductTablePresenter fbViewProductTablePresenter = new FbViewProductTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, fbViewProductTableView, productFilterData);
		// A full-size table with hidden page navigation shows the results without paging controls.
		fbViewProductTableView.getLazyCustomTable().getCustomTable().setSizeFull();
		fbViewProductTableView.getLazyCustomTable().getPageNavigationComponent().setVisible(false);

		// Only the inner custom table is added to the layout, not the lazy wrapper holding the
		// page navigation.
		addComponent(fbViewProductTableView.getLazyCustomTable().getCustomTable());
		return fbViewProductTablePresenter;
	}

	@Override
	public void setFbViewProductFormDataSource(VFbViewProduct productFilterData) {
		// Swapping the bean makes the form fields show and edit the new filter object instead of
		// the old one.
		fbViewProductFilterForm.setItemDataSource(productFilterData);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbViewProductFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setSearchButtonVisible(boolean visible) {
		searchButton.setVisible(visible);
	}

	public FbViewProductTableViewImplMobile getFbViewProductTableView() {
		return fbViewProductTableView;
	}

}
