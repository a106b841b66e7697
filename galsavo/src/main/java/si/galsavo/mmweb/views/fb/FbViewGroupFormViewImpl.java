/*
 * Vaadin window for one view group. Its fields come from a `BeanFieldGroup` bound to the entity
 * and a `FieldCreator` that uses the supplied choice lists. `init` must run first: it builds the
 * form, then lays out a 5×3 grid with the fields, a color picker, and an empty product-table area.
 * `addFbViewProductTable` can fill that area later. Field changes by property id go through the
 * bound form. Opening other windows is passed to the view shower together with the presenter bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormColorPicker;

public class FbViewGroupFormViewImpl extends BaseViewWindowImpl implements FbViewGroupFormView {

	/**
	 * Null until `init`. The field-by-id setters look fields up in it, so the id must be a bound
	 * property.
	 */
	private BeanFieldGroup<FbViewGroup> fbViewGroupForm;
	private FieldCreator<FbViewGroup> fbViewGroupFieldCreator;
	
	private HorizontalLayout fbViewProductTableLayout;
	/**
	 * Created only by `addFbViewProductTable`; otherwise it stays null.
	 */
	private FbViewProductTableViewImpl fbViewProductTableView;

	public FbViewGroupFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbViewGroup fbViewGroup, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before `initLayout`, because every bound field is
		// created through them.
		initFormsAndFieldCreators(fbViewGroup, dataSourceMap);
		initLayout(fbViewGroup);
	}
	
	private void initFormsAndFieldCreators(FbViewGroup fbViewGroup, Map<String, ListDataSource<?>> dataSourceMap) {
		this.fbViewGroupForm = getProxy().getWebUtilityManager().createFormForBean(FbViewGroup.class, fbViewGroup);
		this.fbViewGroupFieldCreator = new FieldCreator<>(FbViewGroup.class, fbViewGroupForm, dataSourceMap, getPresenterEventBus(), fbViewGroup, getProxy()
				.getFieldCreatorProxyData());
	}
	
	private void initLayout(FbViewGroup fbViewGroup) {
		// The grid has five columns and three rows: row 0 holds five fields, row 1 holds the
		// product-columns field, and row 2 holds the table area across all five columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, 3, getProxy().getStyleGenerator());
		
		Component idFbLocationField = fbViewGroupFieldCreator.createComponentByPropertyID("idFbLocation");
		Component descriptionField = fbViewGroupFieldCreator.createComponentByPropertyID("description");
		Component sortField = fbViewGroupFieldCreator.createComponentByPropertyID("sort");
		sortField.setWidth(50, Sizeable.Unit.POINTS);
		
		// Built outside the field creator and given id "color", the id the presenter's
		// `ColorSelectedEvent` handler checks. It starts from the entity's current color.
		FormColorPicker groupColorPicker = new FormColorPicker(getPresenterEventBus(), "color", getProxy().getTranslation("COLOR_NS"), fbViewGroup.getColor());
		Component activeField = fbViewGroupFieldCreator.createComponentByPropertyID("active");
		Component productColumnsField = fbViewGroupFieldCreator.createComponentByPropertyID("productColumns");
		// Extends the generated caption, e.g. "<caption> - <PRODUCT_NP translation>".
		productColumnsField.setCaption(new StringBuilder().append(productColumnsField.getCaption()).append(" - ")
				.append(getProxy().getTranslation("PRODUCT_NP")).toString());
		
		// Kept in a field and left empty here; `addFbViewProductTable` adds the table to it, so
		// for a new group it stays empty.
		fbViewProductTableLayout = new HorizontalLayout();
		fbViewProductTableLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		int row = 0;
		contentGrid.addComponent(idFbLocationField, 0, row);
		contentGrid.addComponent(descriptionField, 1, row);
		contentGrid.addComponent(sortField, 2, row);
		contentGrid.addComponent(groupColorPicker, 3, row);
		contentGrid.addComponent(activeField, 4, row);
		
		row++;
		contentGrid.addComponent(productColumnsField, 0, row);
		
		row++;
		// Spans columns 0 to 4 of row 2, the full grid width.
		contentGrid.addComponent(fbViewProductTableLayout, 0, row, 4, row);
		
		// Bottom alignment lines these two up with the captioned fields in the same row.
		contentGrid.setComponentAlignment(groupColorPicker, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The common buttons get the presenter bus, where the form presenter handles confirm and
		// cancel clicks.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}	
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		super.close();
	}
	
	@Override
	public FbViewProductTablePresenter addFbViewProductTable(ProxyData proxyData, VFbViewProduct viewProductFilterData) {
		// Each table gets its own new bus as its presenter bus. The form's presenter bus goes in
		// the global-bus position, which links the table presenter to this form's bus.
		EventBus localEventBus = new EventBus(); 
		fbViewProductTableView = new FbViewProductTableViewImpl(localEventBus, getProxy());
		FbViewProductTablePresenter fbViewProductTablePresenter = new FbViewProductTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, fbViewProductTableView, viewProductFilterData);
		
		fbViewProductTableView.getLazyCustomTable().setCaption(getProxy().getTranslation("PRODUCT_NP"));
		
		// Needs `init` to have run, since the placeholder layout is created in `initLayout`.
		fbViewProductTableLayout.addComponent(fbViewProductTableView.getLazyCustomTable());
		
		// The button carries a `ShowWarehouseArticleSearchViewEvent` on the form's presenter bus,
		// which the form presenter handles by opening the article search.
		InsertButton addProductButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_PRODUCT"),  new WarehouseEvents.ShowWarehouseArticleSearchViewEvent());
		fbViewProductTableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addProductButton);
		return fbViewProductTablePresenter;
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// `getField` looks the field up by property id in the bound form, so the id must have been
		// bound by `init`.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbViewGroupForm.getField(id));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbViewGroupForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbViewGroupForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void showFbViewGroupFormView(FbViewGroup fbViewGroup) {
		getProxy().getViewShower().showFbViewGroupFormView(getPresenterEventBus(), fbViewGroup);
	}
	
	@Override
	public void showFbViewProductFormView(FbViewProduct fbViewProduct) {
		getProxy().getViewShower().showFbViewProductFormView(getPresenterEventBus(), fbViewProduct);
	}
	
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData) {
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), articleFilterData);
	}
}
