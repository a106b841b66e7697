/*
 * Mobile form view for a document file: an image area above a single comment field bound to the
 * DocumentFile bean, with a confirm button in the navigation bar. The constructor only sets full
 * height; nothing is laid out until the presenter calls init. init first builds the bean field
 * group and field creator, then the layout that needs them. refreshImage depends on init having
 * run, because imageContainer is null until then.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.common.ImageContainer;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class DocumentFileSimpleFormViewImplMobile extends BaseViewNavigationImplMobile implements DocumentFileSimpleFormView {

	private ImageContainer imageContainer;
	private BeanFieldGroup<DocumentFile> documentFileForm;
	private FieldCreatorMobile<DocumentFile> documentFileFieldCreator;

	public DocumentFileSimpleFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setHeight(100, Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(documentFile, dataSourceMap);
		// Must come after initFormsAndFieldCreators, because initLayout asks
		// documentFileFieldCreator for the comment field.
		initLayout();
	}

	private void initFormsAndFieldCreators(DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group binds the given DocumentFile instance. The field creator builds its
		// components from this group and from the data sources keyed by name.
		documentFileForm = getProxy().getWebUtilityManager().createFormForBean(DocumentFile.class, documentFile);
		documentFileFieldCreator = new FieldCreatorMobile<DocumentFile>(DocumentFile.class, documentFileForm,
				dataSourceMap, getPresenterEventBus(), documentFile, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Gets an empty caption and the presenter event bus.
		Component confirmButton = new ConfirmButton(getPresenterEventBus(), "");
		setRightComponent(confirmButton);

		imageContainer = new ImageContainer(-1, -1);

		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		// Only the userComment property is shown, stretched to full width at a fixed 100-point
		// height.
		Component userCommentField = documentFileFieldCreator.createComponentByPropertyID("userComment");
		userCommentField.setWidth(100, Unit.PERCENTAGE);
		userCommentField.setHeight(100, Unit.POINTS);
		contentGroup.addComponents(userCommentField);

		CssLayout content = new CssLayout();
		content.addComponents(imageContainer, contentGroup);

		setContent(content);
	}

	@Override
	public int getViewWidth() {
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public int getViewHeight() {
		return Page.getCurrent().getBrowserWindowHeight();
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void refreshImage(byte[] imageData) {
		// Replaces the picture in the single image container instead of appending another one.
		imageContainer.refreshImage(imageData);
	}

}
