/*
 * Annotation processing step that gathers the classes marked with SceneSdkDoLaunch in a round and
 * derives a package and simple name from an ancestor of the first one. It then writes one
 * generated source file listing every gathered class's qualified name. All source text and
 * messages come from StringDecoder.decode format strings filled in with those names. It returns
 * true only after the file has been written.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class LaunchProcessor extends SourceGenerator {

    public LaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {

        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
        // A round with no annotated elements writes nothing and returns false.
        if (elements.size() <= 0) {
            return false;
        }

        List<String> launchList = new ArrayList<>();
        String appPackageName = "";
        String appName = "";

        for (Element element : elements) {
            // Non-class targets are reported as errors and skipped, and the remaining classes
            // still produce the file.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), SceneSdkDoLaunch.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;

            //沿父类向上查找，直到父类为指定的基类
            if (appPackageName == null || appPackageName.equals("")) {
                // This runs while appPackageName is empty, so normally only for the first class.
                // The superclass walk stops when the next superclass's qualified name matches the
                // decoded target, leaving highestElement as the class directly below it.
                TypeElement highestElement = typeElement;
                while (highestElement.getSuperclass() != null) {
                    TypeElement temp = (TypeElement) typeUtils.asElement(highestElement.getSuperclass());
                    if (StringDecoder.decode("").equals(temp.getQualifiedName().toString())) {
                        break;
                    }
                    highestElement = temp;

                }
                appPackageName = elementUtils.getPackageOf(highestElement).toString();
                appName = highestElement.getSimpleName().toString();
            }

            // Names are kept in iteration order. Index 0 is written on its own below, and the loop
            // writes the rest.
            launchList.add(typeElement.getQualifiedName().toString());
        }


        //开始拼接代码啦
        String classInterfaceName = StringDecoder.decode("");

        // Building the text needs at least one collected class. With none, launchList.get(0)
        // throws IndexOutOfBoundsException, which is outside the try and so is not caught.
        StringBuilder sb = new StringBuilder();

        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(String.format(StringDecoder.decode(""), appPackageName, appName));
        sb.append(String.format(StringDecoder.decode(""), classInterfaceName));
        sb.append(String.format(StringDecoder.decode(""), appName));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(String.format(StringDecoder.decode(""), launchList.get(0)));

        sb.append(String.format(StringDecoder.decode(""),appName));
        sb.append(String.format(StringDecoder.decode(""),appName));

        for (int i = 1; i < launchList.size(); i++) {
            sb.append(String.format(StringDecoder.decode(""), launchList.get(i)));
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));

        sb.append(StringDecoder.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

            // The file name is a decoded prefix plus classInterfaceName, the same name written
            // into the class text. Creating that file twice in one compilation throws, and the
            // catch reports it.
            JavaFileObject javaFileObject = filer.createSourceFile(StringDecoder.decode("") + classInterfaceName);

            Writer writer = javaFileObject.openWriter();
            writer.write(sb.toString());
            writer.flush();
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

        } catch (Exception e) {
            // Any failure while creating or writing is reported as an ERROR diagnostic and makes
            // the method return false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }

        return true;
    }

}
