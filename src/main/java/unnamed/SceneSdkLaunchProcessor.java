/*
 * An annotation processor that gathers classes carrying @SceneSdkDoLaunch2 and writes one
 * generated source file in each round that finds any. It walks up the superclass chain of the
 * first accepted class until the next parent matches a decoded name, and takes the last class
 * reached as the target package and simple name. The file text is built from decoded templates
 * filled with that target and with each annotated class's qualified name. init must run first,
 * since process uses the filer, messager and element and type utilities it caches.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class SceneSdkLaunchProcessor extends AbstractProcessor {
    private Types types;
    private Filer filer;
    private Elements elements;
    private Messager messager;

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new HashSet<String>();
        String canonicalName = SceneSdkDoLaunch2.class.getCanonicalName();
        types.add(canonicalName);
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declaring the latest supported version keeps the compiler from warning that the
        // processor targets an older source level.
        SourceVersion sourceVersion = SourceVersion.latestSupported();
        return sourceVersion;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        types = processingEnv.getTypeUtils();
        elements = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> allElements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);
        // Returning false leaves the annotation unclaimed and writes nothing for a round with no
        // annotated elements.
        if(allElements.size() <= 0){
            return false;
        }
        // An empty package name marks that the target is not yet found, so only the first accepted
        // class triggers the superclass walk.
        String targetClassPackageName = "";
        String targetClassName = "";
        List<String> targetClassQualifiedNames = new ArrayList<>();
        for (Element element : allElements) {
            // 校验@SceneSdkDoLaunch2只能注解的是类
            if(element.getKind() != ElementKind.CLASS){
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;

            // 获取继承类包名和类名
            if (null == targetClassPackageName || targetClassPackageName.equals("")) {
                TypeElement superClassTypeElement = typeElement;
                // Stops before the parent whose qualified name equals the decoded string, so
                // superClassTypeElement ends as that parent's direct subclass.
                while (superClassTypeElement.getSuperclass() != null) {
                    TypeElement supClazzI = (TypeElement) (types.asElement(superClassTypeElement.getSuperclass()));
                    if (StringDecoder.decode("").equals(supClazzI.getQualifiedName().toString())) {
                        break;
                    }
                    superClassTypeElement = supClazzI;
                }
                targetClassPackageName = elements.getPackageOf(superClassTypeElement).toString();
                targetClassName = superClassTypeElement.getSimpleName().toString();
            }

            // Names keep the set's iteration order; the first one gets its own templates below.
            targetClassQualifiedNames.add(typeElement.getQualifiedName().toString());
        }
        String sceneSdkLaunchAdapterClassName = StringDecoder.decode("");

        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(String.format(StringDecoder.decode(""), targetClassPackageName, targetClassName))
                .append(String.format(StringDecoder.decode(""), sceneSdkLaunchAdapterClassName))
                .append(String.format(StringDecoder.decode(""), targetClassName))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(String.format(StringDecoder.decode(""),targetClassQualifiedNames.get(0)))
                .append(String.format(StringDecoder.decode(""),targetClassName))
                .append(String.format(StringDecoder.decode(""),targetClassName));

        // Each further class, from index 1, adds one formatted entry and two fixed fragments.
        for (int i=1;i<targetClassQualifiedNames.size();i++){
            builder.append(String.format(StringDecoder.decode(""),targetClassQualifiedNames.get(i)))
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }

        builder.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            // The file is named by a decoded prefix joined to the generated class name.
            JavaFileObject sourceFile = filer.createSourceFile(StringDecoder.decode("")+sceneSdkLaunchAdapterClassName);
            Writer writer = sourceFile.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
        } catch (Exception e) {
            // Any failure while creating or writing the file becomes a compile error with the
            // exception message, and the annotation stays unclaimed.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }
}
