/*
 * Shows a picture in a generated table column. For each row it reads the bean from the table's
 * BeanContainer, pulls image bytes and a file extension from it, and resizes the image to 100 by
 * 100. The result is shown in an ImageContainer built with the shared EventBus.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.util.Objects;

import si.galsavo.common.utils.ImageUtils;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

public class ImageColumnGenerator implements Table.ColumnGenerator {
	
	private EventBus eventBus;
	private String id;
	
	public ImageColumnGenerator(EventBus eventBus, String id) {
		this.eventBus = eventBus;
		this.id = id;
	}

	@Override
	public Object generateCell(Table source, Object itemId, Object columnId) {
		BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
		Object bean = beanContainer.getItem(itemId).getBean();
		// The cell stays null when the bean has no image bytes, so a row without a picture gets no
		// component.
		ImageContainer columnImage = null;
		byte[] byteImage = getByteDataImageFromBean(bean);
		if(Objects.nonNull(byteImage)) {
			columnImage = new ImageContainer(eventBus, 100, 100);
			// The bean's file extension is passed along with the bytes to resizeImageByteData, and
			// the target size matches the container's 100 by 100.
			columnImage.refreshImage(ImageUtils.resizeImageByteData(byteImage, getImageFileExtensionFromBean(bean), 100, 100));
		}
		return columnImage;
	}
	
	/**
	 * Only VMenu beans supply bytes, through getMenuPicture. A null bean or any other type returns
	 * null, which leaves the cell empty.
	 */
	private byte[] getByteDataImageFromBean(Object bean) {
		byte[] byteImage = null;
		if(Objects.nonNull(bean)) {
			if(bean instanceof VMenu) {
				VMenu menu =(VMenu) bean;
				byteImage = menu.getMenuPicture();
			}
		}
		return byteImage;
	}
	
	/**
	 * This mirrors the byte lookup: getFileExtension is read only from a VMenu bean, and null is
	 * returned otherwise.
	 */
	private String getImageFileExtensionFromBean(Object bean) {
		String extension = null;
		if(Objects.nonNull(bean)) {
			if(bean instanceof VMenu) {
				VMenu menu =(VMenu) bean;
				extension = menu.getFileExtension();
			}
		}
		return extension;
	}

}
