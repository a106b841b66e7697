/*
 * Vaadin window that renders the folder code form. init binds the given Nmape to a bean field
 * group and builds its fields through a field creator fed with the presenter's drop-down sources.
 * The fields are laid out in a bordered grid above Cancel, Delete and Confirm buttons. The buttons
 * layout, the field creator and the dialogs are all handed the presenter event bus. The setters
 * let the presenter enable, hide or mark fields, and they depend on init having run.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FolderCodeFormViewImpl extends BaseViewWindowImpl implements FolderCodeFormView {
	
	private BeanFieldGroup<Nmape> nmapeForm;
	private FieldCreator<Nmape> nmapeFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public FolderCodeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nmape nmape, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nmape, dataSourceMap);
		initLayout();		
	}

	/**
	 * The field creator shares nmapeForm, so the components it creates are bound to the passed
	 * entity. Every setter dereferences nmapeForm or commonButtonsLayout, so none may be called
	 * before init.
	 */
	private void initFormsAndFieldCreators(Nmape nmape, Map<String, ListDataSource<?>> dataSourceMap) {
		nmapeForm = getProxy().getWebUtilityManager().createFormForBean(Nmape.class, nmape);
		nmapeFieldCreator = new FieldCreator<>(Nmape.class, nmapeForm, dataSourceMap, getPresenterEventBus(), nmape, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is two columns by two rows. Row 0 holds the location in column 0; row 1 holds
		// the folder code in column 0 and nmaplok in column 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = nmapeFieldCreator.createComponentByPropertyID("nnlocationId");
		// "NMape" is the same property id that setNmapeFieldInputRequired later looks up with
		// getField. Both must change together.
		Component nmapeField = nmapeFieldCreator.createComponentByPropertyID("NMape");
		Component nmaplokField = nmapeFieldCreator.createComponentByPropertyID("nmaplok");
		
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		row++;
		contentGrid.addComponent(nmapeField, 0, row);
		contentGrid.addComponent(nmaplokField, 1, row);
		
		// The buttons are created here, so setDeleteButtonEnabled and setDeleteButtonVisible only
		// work after init.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
	public void showQuestion(String senderId, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message);
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setNmapeFieldInputRequired() {
		// Marks the field bound to the "NMape" property; getField returns it only because
		// createComponentByPropertyID bound it during init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nmapeForm.getField("NMape"));
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Looks the field up by property id in the bean field group, not through the grid
		// component.
		nmapeForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		// Hiding the location field leaves its grid cell in place; row 1 stays below it.
		nmapeForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	
}
