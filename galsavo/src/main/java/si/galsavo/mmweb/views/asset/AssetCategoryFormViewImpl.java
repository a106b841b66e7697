/*
 * Renders the asset category dialog. Init binds the category to a bean field group and creates
 * description and active fields through a field creator tied to that group. It places them above
 * the common confirm and cancel buttons. Messages and closing go through the proxy's window
 * manager. The form is built in init, so setDescriptionFieldInputRequired works only afterwards.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AssetCategoryFormViewImpl extends BaseViewWindowImpl implements AssetCategoryFormView {

	private BeanFieldGroup<AssetCategory> assetCategoryForm;
	private FieldCreator<AssetCategory> assetCategoryFieldCreator;
	
	public AssetCategoryFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(AssetCategory selectedObj, Map<String, ListDataSource<?>> listDataSources) {
		initFormsAndFieldCreators(selectedObj, listDataSources);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(AssetCategory selectedObj, Map<String, ListDataSource<?>> listDataSources) {
		// The creator below uses this form, which is how setDescriptionFieldInputRequired can
		// later reach the description field by property id.
		assetCategoryForm = getProxy().getWebUtilityManager().createFormForBean(AssetCategory.class, selectedObj);
		assetCategoryFieldCreator = new FieldCreator<>(AssetCategory.class, assetCategoryForm, listDataSources, 
				 getPresenterEventBus(), selectedObj, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Content uses columns 0–1 and rows 0–1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component descriptionField = assetCategoryFieldCreator.createComponentByPropertyID(
				"description");
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component activeField = assetCategoryFieldCreator.createComponentByPropertyID(
				"active");
		
		int row = 0;
		// Description spans both columns of row 0 at 260 points wide, then ++row puts active alone
		// at column 0, row 1.
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		contentGrid.addComponent(activeField, 0, ++row);
		
		// The common buttons layout is created inline and not kept, so this view cannot toggle its
		// buttons later.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		// The form is null before init, so this needs init first, which the presenter's order
		// provides.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assetCategoryForm.getField("description"));
	}
	
}
