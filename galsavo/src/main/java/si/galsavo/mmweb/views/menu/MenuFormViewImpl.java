/*
 * Vaadin window that implements the menu form. init must run first: it wraps the Menu in a
 * BeanFieldGroup, builds each field through FieldCreator with the presenter's selection lists, and
 * lays the fields out in a bordered grid above the shared buttons layout. The widgets are given
 * the presenter event bus. The presenter then calls the setters, which look fields up in the bound
 * group by property id.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.ImageUtils;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

public class MenuFormViewImpl extends BaseViewWindowImpl implements MenuFormView{

	/**
	 * Created in init. Every field lookup by property id ("nnlocationId", "menuName",
	 * "fileExtension") goes through it, so those setters need init to have run first.
	 */
	private BeanFieldGroup<Menu> menuForm;
	private FieldCreator<Menu> menuFieldCreator;
	/**
	 * Built with the presenter event bus and locale; setButtonsVisible shows or hides it as a
	 * whole.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	private UploadComponent fileUploadComponent;
	/**
	 * Picture preview at 100 by 100, redrawn by refreshImage.
	 */
	ImageContainer columnImage;
		
	public MenuFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Menu menu, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(menu, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Menu menu, Map<String, ListDataSource<?>> dataSourceMap) {
		// Wraps the same Menu instance the presenter holds. The data source map goes on to
		// FieldCreator, so a field whose property id is a key in it gets that list as its options.
		menuForm = getProxy().getWebUtilityManager().createFormForBean(Menu.class, menu);
		menuFieldCreator = new FieldCreator<>(Menu.class, menuForm, dataSourceMap, getPresenterEventBus(), menu, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns; the rows filled below are 0 to 5.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = menuFieldCreator.createComponentByPropertyID("nnlocationId");
		Component menuDateField = menuFieldCreator.createComponentByPropertyID("menuDate");
		Component menuPriceField = menuFieldCreator.createComponentByPropertyID("menuPrice");
		Component menuNameField = menuFieldCreator.createComponentByPropertyID("menuName");
		// Name and description stretch to the full width of the two grid cells they span.
		menuNameField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component menuDescriptionField = menuFieldCreator.createComponentByPropertyID("menuDescription");
		menuDescriptionField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		menuDescriptionField.setHeight(50f, Sizeable.Unit.POINTS);
		Component actField = menuFieldCreator.createComponentByPropertyID("act");
		Component fileExtensionField = menuFieldCreator.createComponentByPropertyID("fileExtension");
		
		// Limited to image files and given the presenter bus, on which MenuFormPresenter handles
		// FileUploadedEvent.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				FileType.IMAGE, new IndependentWindowManager(getProxy().getWindowManager()));
		columnImage = new ImageContainer(getPresenterEventBus(), 100, 100);
		
		// Stacks the upload control above the file extension field so both share the right-hand
		// cell of the last row.
		VerticalLayout uploadLayout = new VerticalLayout();
		uploadLayout.setSpacing(true);
		uploadLayout.addComponents(fileUploadComponent, fileExtensionField);
		
		// Location sits alone on row 0, and date and price share row 1. Name and description each
		// span both columns on rows 2 and 3. The active flag is on row 4, and the preview sits
		// beside the upload controls on row 5.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		row++;
		contentGrid.addComponent(menuDateField, 0, row);
		contentGrid.addComponent(menuPriceField, 1, row);
		row++;
		contentGrid.addComponent(menuNameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(menuDescriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		row++;
		contentGrid.addComponent(columnImage, 0, row);
		contentGrid.addComponent(uploadLayout, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The buttons go below the grid, outside it, in the window's own layout.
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
	
	/**
	 * Uses a tray notification, while warnings and errors go through the window manager with the
	 * presenter bus.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFormEnabled(boolean formEnabled) {
		menuForm.setEnabled(formEnabled);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean nnlocationIdFieldEnabled) {
		menuForm.getField("nnlocationId").setEnabled(nnlocationIdFieldEnabled);
	}

	/**
	 * Casts the field created for "fileExtension" to TextField. setConvertedValue passes the value
	 * through that field's converter before it is displayed.
	 */
	@Override
	public void setFileExtensionFieldValue(Object value) {
		((TextField) menuForm.getField("fileExtension")).setConvertedValue(value);
	}

	@Override
	public void refreshImage(byte[] menuPicture) {
		// Scales the stored bytes to the 100 by 100 preview size before handing them to the image
		// container.
		columnImage.refreshImage(ImageUtils.resizeImageByteData(menuPicture, null, 100, 100));
	}

	@Override
	public void setMenuNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(menuForm.getField("menuName"));
	}

	@Override
	public void setButtonsVisible(boolean buttonsVisible) {
		commonButtonsLayout.setVisible(buttonsVisible);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean nnlocationIdFieldVisible) {
		menuForm.getField("nnlocationId").setVisible(nnlocationIdFieldVisible);
	}

}
