// Build step (run by pom.xml after javac): the registration that ARouter's Gradle plugin (arouter-register)
// writes into the app at build time. LogisticsCenter.loadRouterMap() of the unpacked arouter-api gets one
// register("<class>") call for each route root, provider and interceptor table in the classes directory,
// the app's generated ones (kapt) and arouter-api's own. Without it ARouter looks for the tables by reading
// the APK's dex files, which a JVM run has not.
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class RegisterRoutes {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        File classes = new File(args[0]);
        String[] tables = new File(classes, "com/alibaba/android/arouter/routes").list(
                (dir, name) -> name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class"));
        Arrays.sort(tables);
        File center = new File(classes, CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(center.toPath()));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM7, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM7, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                String className = table.substring(0, table.length() - ".class".length());
                                super.visitLdcInsn("com.alibaba.android.arouter.routes." + className);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Files.write(center.toPath(), writer.toByteArray());
        System.out.println("ARouter tables registered: " + String.join(", ", tables).replace(".class", ""));
    }
}
