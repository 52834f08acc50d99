/*
 * Printer stand-in for the tests: these machines have no printer, so this lookup offers one print
 * service, also the default, that hands each job to the JDK's own PostScript stream print service
 * and writes it to a new file in the folder named by the system property printer.dir (default
 * target/printed). It is registered in META-INF/services and lies on the test classpath only.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class StandInPrinter extends PrintServiceLookup implements PrintService {

	private static final DocFlavor FLAVOR = DocFlavor.SERVICE_FORMATTED.PAGEABLE;

	/** The PostScript stream service for the given stream. */
	private static StreamPrintService postScript(OutputStream out) {
		return StreamPrintServiceFactory.lookupStreamPrintServiceFactories(FLAVOR,
				"application/postscript")[0].getPrintService(out);
	}

	/** Answers the dialog's questions about attributes as the PostScript service does. */
	private final StreamPrintService model = postScript(OutputStream.nullOutputStream());

	// PrintServiceLookup

	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		// The attributes argument is ignored here and only the flavor filters, whereas a
		// PrintServiceLookup is meant to return only services that also support the given
		// attributes.
		return flavor == null || isDocFlavorSupported(flavor) ? getPrintServices()
				: new PrintService[0];
	}

	public PrintService[] getPrintServices() {
		return new PrintService[] { this };
	}

	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors,
			AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}

	public PrintService getDefaultPrintService() {
		return this;
	}

	// PrintService

	public String getName() {
		return "Stand-in printer";
	}

	/** Each job prints to a new file in printer.dir. */
	public DocPrintJob createPrintJob() {
		return new DocPrintJob() {
			public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
				File dir = new File(System.getProperty("printer.dir", "target/printed"));
				dir.mkdirs();
				try (OutputStream out = new FileOutputStream(File.createTempFile("job", ".ps", dir))) {
					postScript(out).createPrintJob().print(doc, attributes);
				} catch (IOException e) {
					throw new PrintException(e);
				}
			}

			public PrintService getPrintService() {
				return StandInPrinter.this;
			}

			public PrintJobAttributeSet getAttributes() {
				// Gives null instead of the job's attribute set, and the listener methods below
				// keep nothing, so no job events ever reach a listener.
				return null;
			}

			public void addPrintJobListener(PrintJobListener listener) {
			}

			public void removePrintJobListener(PrintJobListener listener) {
			}

			public void addPrintJobAttributeListener(PrintJobAttributeListener listener,
					PrintJobAttributeSet attributes) {
			}

			public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
			}
		};
	}

	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
	}

	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
	}

	public PrintServiceAttributeSet getAttributes() {
		return model.getAttributes();
	}

	public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
		return model.getAttribute(category);
	}

	public DocFlavor[] getSupportedDocFlavors() {
		return model.getSupportedDocFlavors();
	}

	public boolean isDocFlavorSupported(DocFlavor flavor) {
		return model.isDocFlavorSupported(flavor);
	}

	public Class<?>[] getSupportedAttributeCategories() {
		return model.getSupportedAttributeCategories();
	}

	public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
		return model.isAttributeCategorySupported(category);
	}

	public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
		return model.getDefaultAttributeValue(category);
	}

	public Object getSupportedAttributeValues(Class<? extends Attribute> category,
			DocFlavor flavor, AttributeSet attributes) {
		return model.getSupportedAttributeValues(category, flavor, attributes);
	}

	public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor,
			AttributeSet attributes) {
		return model.isAttributeValueSupported(attribute, flavor, attributes);
	}

	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
		return model.getUnsupportedAttributes(flavor, attributes);
	}

	public ServiceUIFactory getServiceUIFactory() {
		return null;
	}
}
