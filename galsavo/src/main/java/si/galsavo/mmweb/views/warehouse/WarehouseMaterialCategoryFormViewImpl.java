/*
 * Material category form window. It binds an SCategory to a bean field group, builds the
 * description, internal description and active fields through a field creator, and lays them out
 * in a one-column grid above cancel, delete and confirm buttons. The buttons post their click
 * events to the presenter bus, where the form presenter handles them. Warnings, errors and
 * notifications are routed through the window manager. Fields and buttons exist only after init,
 * so the required-field and delete-button setters depend on it running first.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseMaterialCategoryFormViewImpl extends BaseViewWindowImpl implements WarehouseMaterialCategoryFormView {

	private BeanFieldGroup<SCategory> sCategoryForm;
	private FieldCreator<SCategory> sCategoryFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public WarehouseMaterialCategoryFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(SCategory sCategory, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sCategory, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SCategory sCategory,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The form group is created before the field creator because the creator is given this
		// group to bind its components to.
		sCategoryForm = getProxy().getWebUtilityManager().createFormForBean(SCategory.class, sCategory);
		sCategoryFieldCreator = new FieldCreator<>(SCategory.class, sCategoryForm, dataSourceMap, getPresenterEventBus(), sCategory, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column and three rows, one row for each field added below.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());		

		Component opisField = sCategoryFieldCreator.createComponentByPropertyID("opis");
		opisField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component interniOpisField = sCategoryFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component actField = sCategoryFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		// The post-increment puts the description in row 0 and the internal description in row 1,
		// which leaves row 2 for the active field.
		mainContentGrid.addComponent(opisField, 0, row++);
		mainContentGrid.addComponent(interniOpisField, 0, row++);
		mainContentGrid.addComponent(actField, 0, row);
		mainContentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);		

		getLayout().addComponent(mainContentGrid);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
													  CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponent(commonButtonsLayout);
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
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Marks the field bound to "opis" in the form group as required, so it only works after
		// init has built the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sCategoryForm.getField("opis"));
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Looks up the delete button in the shared button layout by its type instead of keeping a
		// field for it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
