/*
 * Loads one or more documents as images, resizes each to the browser window and hands the bytes to
 * an ImagePreviewView for display. Each constructor wraps its input into DocumentFile objects: a
 * list as is, a file read into memory, or raw bytes with an extension. init then stores the view
 * and the list and draws them. A BrowserWindowResizedEvent on the presenter bus redraws everything
 * at the new window size.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.BrowserWindowResizedEvent;

public class ImagePreviewPresenter extends BasePresenter {

	private ImagePreviewView view;
	private List<DocumentFile> documentFiles;

	/**
	 * Images get 89% of the window height. For example, an 800-pixel-high window gives a target
	 * height of (int)(0.89 × 800) = 712, while the width uses the full window width.
	 */
	public static final float HEIGHT_RESIZE_FACTOR = 0.89f;

	public ImagePreviewPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			ImagePreviewView view, List<DocumentFile> documentFiles) {
		super(globalEventBus, eventBus, proxy, view);
		init(view, documentFiles);
	}

	public ImagePreviewPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			ImagePreviewView view, File file) {
		super(globalEventBus, eventBus, proxy, view);
		// getByteArrayFromFile returns null on an IOException after logging it, so a file that
		// cannot be read still opens the preview instead of throwing.
		DocumentFile documentFile = new DocumentFile(getByteArrayFromFile(file), file.getName());
		init(view, Arrays.asList(documentFile));
	}

	public ImagePreviewPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			ImagePreviewView view, byte[] imageData, String extension) {
		super(globalEventBus, eventBus, proxy, view);
		// Only the extension in this name matters: refreshImages reads it back to check the image
		// type and to pass it to the resize call.
		init(view, Arrays.asList(new DocumentFile(imageData, "dummy." + extension)));
	}

	private void init(ImagePreviewView view, List<DocumentFile> documentFiles) {
		view.setViewCaption(getProxy().getTranslation("PREVIEW_NS"));
		this.view = view;
		this.documentFiles = documentFiles;
		refreshImages();
	}

	private byte[] getByteArrayFromFile(File file) {
		byte[] byteArray = null;
		try {
			byteArray = FileUtils.convertFileToByteArray(file);
		} catch (IOException e) {
			byteArray = null;
			Logger.log(e);
		}
		return byteArray;
	}

	private void refreshImages() {
		// Clears first so a redraw after a resize replaces the images instead of appending a
		// second set.
		view.removeAllImages();
		if (Utils.isNullOrEmpty(documentFiles)) {
			// With no documents, one image built from an empty array is still added, so the view
			// is never left without an image container.
			view.addImage(new byte[0]);
		} else {
			for (DocumentFile documentFile : documentFiles) {
				String extension = documentFile.getExtension();
				// Documents whose extension is not an image type are skipped silently; if every
				// document is skipped, the view stays empty.
				if (!FileUtils.isFileExtensionOK(extension, FileType.IMAGE)) {
					continue;
				}
				FileByteData fileByteData = documentFile.getFileDataUnzipped();
				// A null stored filedata sends an empty array to the resize call instead of the
				// unzipped bytes. The target is the full window width and the window height scaled
				// by HEIGHT_RESIZE_FACTOR.
				byte[] imageByteDataResized = getProxy().getEjbProxy().getImage()
						.resizeImageByteData(documentFile.getFiledata() == null ? new byte[0] : fileByteData.getFileData(),
								extension, view.getViewWidth(), (int) (HEIGHT_RESIZE_FACTOR * view.getViewHeight()));
				view.addImage(imageByteDataResized);
			}
		}
	}

	@Subscribe
	public void handleEvent(BrowserWindowResizedEvent event) {
		refreshImages();
	}

}
