// Stand-in for Sponge Mixin: weaves mixin classes into a target class with ASM. Supports what the
// mod's mixins use: @Inject at HEAD, RETURN and TAIL (cancellable or not), @Overwrite, @Accessor
// getters and setters on interface mixins, @Shadow members and copied (@Unique) fields and methods.
package org.spongepowered.asm.launch;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.MultiANewArrayInsnNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

final class MixinWeaver implements Opcodes {
    private static final String OVERWRITE = "Lorg/spongepowered/asm/mixin/Overwrite;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String UNIQUE = "Lorg/spongepowered/asm/mixin/Unique;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

    private MixinWeaver() {
    }

    /** An @Inject handler already copied into the target, waiting to be wired into its target methods. */
    private static final class Injection {
        final MixinClass mixin;
        final MethodNode handler;
        final AnnotationNode inject;

        Injection(MixinClass mixin, MethodNode handler, AnnotationNode inject) {
            this.mixin = mixin;
            this.handler = handler;
            this.inject = inject;
        }
    }

    /** One place where a handler gets called: before the instruction {@code anchor} of {@code method}. */
    private static final class Point {
        final Injection injection;
        final MethodNode method;
        final AbstractInsnNode anchor;
        final boolean atReturn;

        Point(Injection injection, MethodNode method, AbstractInsnNode anchor, boolean atReturn) {
            this.injection = injection;
            this.method = method;
            this.anchor = anchor;
            this.atReturn = atReturn;
        }
    }

    static byte[] weave(byte[] targetBytes, List<MixinClass> mixins, ClassLoader loader) {
        ClassNode target = new ClassNode();
        // Frames are computed again when writing, so the old ones are not read.
        new ClassReader(targetBytes).accept(target, ClassReader.SKIP_FRAMES);

        List<Injection> injections = new ArrayList<>();
        for (MixinClass mixin : mixins) {
            // A fresh copy of the mixin for every target, since its methods are moved into the target.
            ClassNode node = new ClassNode();
            new ClassReader(mixin.bytes).accept(node, ClassReader.SKIP_FRAMES);
            if ((node.access & ACC_INTERFACE) != 0) {
                applyInterface(target, node, mixin);
            } else {
                applyClass(target, node, mixin, injections);
            }
        }

        // All injection points are found before any code is added, so that the returns added by one
        // injection are not taken as injection points of another.
        List<Point> points = new ArrayList<>();
        for (Injection injection : injections) {
            findPoints(target, injection, points);
        }
        for (Point point : points) {
            inject(target, point);
        }

        ClassWriter writer = new FrameWriter(loader);
        target.accept(writer);
        return writer.toByteArray();
    }

    // ---------------------------------------------------------------- interface mixins (accessors)

    private static void applyInterface(ClassNode target, ClassNode mixin, MixinClass info) {
        if (!target.interfaces.contains(mixin.name)) {
            target.interfaces.add(mixin.name);
        }
        for (MethodNode method : mixin.methods) {
            // Only @Accessor methods get a body here; real Mixin also generates @Invoker methods,
            // and any other abstract method of the interface stays unimplemented in the target.
            AnnotationNode accessor = annotation(method.invisibleAnnotations, method.visibleAnnotations, ACCESSOR);
            if (accessor != null) {
                addAccessor(target, method, (String) value(accessor, "value"), info);
            }
        }
    }

    /**
     * Generates a getter (no argument) or setter (one argument, void) of an instance field. The field
     * comes from the refmap ("caughtFish" -> "Lnet/minecraft/class_1536;field_23232:Z"), else the
     * literal name is used.
     */
    private static void addAccessor(ClassNode target, MethodNode method, String fieldRef, MixinClass info) {
        Type[] args = Type.getArgumentTypes(method.desc);
        Type ret = Type.getReturnType(method.desc);
        boolean getter = args.length == 0 && ret.getSort() != Type.VOID;
        boolean setter = args.length == 1 && ret.getSort() == Type.VOID;
        // An empty @Accessor value is rejected here, whereas real Mixin derives the field name
        // from a method name such as getFoo, isFoo or setFoo; static fields are not handled
        // either, because the generated code always goes through this.
        if (fieldRef == null || fieldRef.isEmpty() || !(getter || setter)) {
            System.err.println("[Mixin stand-in] unsupported @Accessor " + info.name + "." + method.name + method.desc);
            return;
        }
        String[] ref = parseRef(info.refmap.containsKey(fieldRef) ? info.refmap.get(fieldRef) : fieldRef);
        String name = ref[1];
        String desc = ref[2] != null ? ref[2] : (getter ? ret : args[0]).getDescriptor();

        MethodNode generated = new MethodNode(ACC_PUBLIC, method.name, method.desc, null, null);
        InsnList code = generated.instructions;
        code.add(new VarInsnNode(ALOAD, 0));
        if (getter) {
            code.add(new FieldInsnNode(GETFIELD, target.name, name, desc));
            code.add(new InsnNode(ret.getOpcode(IRETURN)));
        } else {
            code.add(new VarInsnNode(args[0].getOpcode(ILOAD), 1));
            code.add(new FieldInsnNode(PUTFIELD, target.name, name, desc));
            code.add(new InsnNode(RETURN));
        }
        replaceOrAdd(target, generated);
    }

    // ---------------------------------------------------------------- class mixins

    private static void applyClass(ClassNode target, ClassNode mixin, MixinClass info, List<Injection> injections) {
        for (String itf : mixin.interfaces) {
            if (!target.interfaces.contains(itf)) {
                target.interfaces.add(itf);
            }
        }

        // Fields: @Shadow ones are the target's own; the others (@Unique) are added. Their initialisers
        // live in the mixin's constructor, which is not copied: fine while they are the JVM default
        // (the mod's only one is "= false").
        for (FieldNode field : mixin.fields) {
            // A @Shadow field is skipped without any check that the target declares it; real Mixin
            // fails when a shadowed member is missing.
            if (annotation(field.invisibleAnnotations, field.visibleAnnotations, SHADOW) != null) {
                continue;
            }
            // A field that clashes with one of the target's is only reported and then dropped,
            // while real Mixin renames a clashing private @Unique field.
            if (findField(target, field.name) != null) {
                System.err.println("[Mixin stand-in] " + info.name + ": field " + field.name
                        + " already exists in " + target.name);
                continue;
            }
            field.desc = remapDesc(field.desc, mixin.name, target.name);
            target.fields.add(field);
        }

        for (MethodNode method : mixin.methods) {
            // Constructors and static initialisers of mixins are not copied.
            if (method.name.equals("<init>") || method.name.equals("<clinit>")) {
                continue;
            }
            if ((method.access & ACC_ABSTRACT) != 0
                    || annotation(method.invisibleAnnotations, method.visibleAnnotations, SHADOW) != null) {
                continue;
            }
            remap(method, mixin.name, target.name);

            if (annotation(method.invisibleAnnotations, method.visibleAnnotations, OVERWRITE) != null) {
                // The mod overwrites by intermediary name, so no refmap lookup is needed here.
                MethodNode old = findMethod(target, method.name, method.desc);
                // A missing @Overwrite target is only reported, and the method is added anyway;
                // real Mixin rejects the mixin as invalid in this case.
                if (old == null) {
                    System.err.println("[Mixin stand-in] " + info.name + ": @Overwrite target " + method.name
                            + method.desc + " not found in " + target.name + "; adding it");
                } else {
                    method.access = old.access;
                }
                replaceOrAdd(target, method);
                continue;
            }

            AnnotationNode inject = annotation(method.invisibleAnnotations, method.visibleAnnotations, INJECT);
            // Here a clashing @Unique method replaces the target's own method, while real Mixin
            // renames a private one instead.
            if (inject == null
                    && annotation(method.invisibleAnnotations, method.visibleAnnotations, UNIQUE) != null
                    && findMethod(target, method.name, method.desc) != null) {
                System.err.println("[Mixin stand-in] " + info.name + ": @Unique method " + method.name
                        + " already exists in " + target.name + "; replacing it");
            }
            // Handlers are copied under their own names, whereas real Mixin gives each injector
            // handler a generated unique name.
            replaceOrAdd(target, method);
            if (inject != null) {
                injections.add(new Injection(info, method, inject));
            }
        }
    }

    // ---------------------------------------------------------------- @Inject

    private static void findPoints(ClassNode target, Injection injection, List<Point> points) {
        Type[] handlerArgs = Type.getArgumentTypes(injection.handler.desc);
        for (Object methodRef : values(injection.inject, "method")) {
            List<MethodNode> methods = resolve(target, injection.mixin, (String) methodRef, handlerArgs);
            if (methods.isEmpty()) {
                System.err.println("[Mixin stand-in] " + injection.mixin.name + "." + injection.handler.name
                        + ": target method " + methodRef + " not found in " + target.name);
            }
            for (MethodNode method : methods) {
                if (method.instructions.size() == 0) {
                    System.err.println("[Mixin stand-in] cannot inject into abstract " + target.name + "." + method.name);
                    continue;
                }
                for (Object at : values(injection.inject, "at")) {
                    String kind = (String) value((AnnotationNode) at, "value");
                    if ("HEAD".equals(kind)) {
                        points.add(new Point(injection, method, method.instructions.getFirst(), false));
                    } else if ("RETURN".equals(kind) || "TAIL".equals(kind)) {
                        AbstractInsnNode last = null;
                        for (AbstractInsnNode insn : method.instructions) {
                            if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) {
                                if ("RETURN".equals(kind)) {
                                    points.add(new Point(injection, method, insn, true));
                                }
                                last = insn;
                            }
                        }
                        if ("TAIL".equals(kind) && last != null) {
                            points.add(new Point(injection, method, last, true));
                        }
                    } else {
                        // Other @At values, such as INVOKE or FIELD, are only reported here, while
                        // real Mixin injects at those points too.
                        System.err.println("[Mixin stand-in] unsupported @At(\"" + kind + "\") in "
                                + injection.mixin.name + "." + injection.handler.name);
                    }
                }
            }
        }
    }

    /**
     * The target methods named by an @Inject "method" value: through the refmap when it has an entry,
     * else by name (and, if several have that name, by the handler's argument types).
     */
    private static List<MethodNode> resolve(ClassNode target, MixinClass mixin, String methodRef, Type[] handlerArgs) {
        String mapped = mixin.refmap.get(methodRef);
        String[] ref = parseRef(mapped != null ? mapped : methodRef);
        List<MethodNode> found = new ArrayList<>();
        for (MethodNode method : target.methods) {
            if (method.name.equals(ref[1]) && (ref[2] == null || method.desc.equals(ref[2]))) {
                found.add(method);
            }
        }
        if (found.size() > 1 && ref[2] == null) {
            List<MethodNode> matching = new ArrayList<>();
            for (MethodNode method : found) {
                Type[] args = Type.getArgumentTypes(method.desc);
                boolean same = args.length == handlerArgs.length - 1;
                for (int i = 0; same && i < args.length; i++) {
                    same = args[i].equals(handlerArgs[i]);
                }
                if (same) {
                    matching.add(method);
                }
            }
            return matching;
        }
        return found;
    }

    /**
     * Inserts before the anchor: create the CallbackInfo(Returnable), call the handler with the
     * target's arguments and it, and return at once if it got cancelled.
     */
    private static void inject(ClassNode target, Point point) {
        MethodNode method = point.method;
        MethodNode handler = point.injection.handler;
        boolean cancellable = Boolean.TRUE.equals(value(point.injection.inject, "cancellable"));
        Type ret = Type.getReturnType(method.desc);
        boolean isVoid = ret.getSort() == Type.VOID;
        boolean isStatic = (method.access & ACC_STATIC) != 0;
        boolean handlerStatic = (handler.access & ACC_STATIC) != 0;
        Type[] args = Type.getArgumentTypes(method.desc);
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        String where = point.injection.mixin.name + "." + handler.name + " -> " + target.name + "." + method.name;

        // Checks the handler's shape: (target args..., ci) or just (ci).
        String ciType = isVoid ? CI : CIR;
        boolean passArgs = handlerArgs.length == args.length + 1;
        for (int i = 0; passArgs && i < args.length; i++) {
            passArgs = args[i].equals(handlerArgs[i]);
        }
        // The handler must take either every target argument followed by the callback, or the
        // callback alone; real Mixin also accepts captured locals after the callback, which this
        // check rejects.
        if (handlerArgs.length == 0 || !handlerArgs[handlerArgs.length - 1].getInternalName().equals(ciType)
                || !(passArgs || handlerArgs.length == 1) || (handlerStatic != isStatic)) {
            System.err.println("[Mixin stand-in] handler " + where + " has an unsupported signature " + handler.desc);
            return;
        }

        InsnList code = new InsnList();
        int retLocal = -1;
        if (point.atReturn && !isVoid) {
            // Keep the value being returned, to hand it to the callback and put it back afterwards.
            retLocal = method.maxLocals;
            method.maxLocals += ret.getSize();
            code.add(new VarInsnNode(ret.getOpcode(ISTORE), retLocal));
        }
        int ciLocal = method.maxLocals;
        method.maxLocals += 1;

        code.add(new TypeInsnNode(NEW, ciType));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(method.name));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        if (retLocal >= 0) {
            code.add(new VarInsnNode(ret.getOpcode(ILOAD), retLocal));
            box(code, ret);
            code.add(new MethodInsnNode(INVOKESPECIAL, CIR, "<init>", "(Ljava/lang/String;ZLjava/lang/Object;)V", false));
        } else {
            code.add(new MethodInsnNode(INVOKESPECIAL, ciType, "<init>", "(Ljava/lang/String;Z)V", false));
        }
        code.add(new VarInsnNode(ASTORE, ciLocal));

        if (!isStatic) {
            code.add(new VarInsnNode(ALOAD, 0));
        }
        if (passArgs) {
            int local = isStatic ? 0 : 1;
            for (Type arg : args) {
                code.add(new VarInsnNode(arg.getOpcode(ILOAD), local));
                local += arg.getSize();
            }
        }
        code.add(new VarInsnNode(ALOAD, ciLocal));
        int opcode = handlerStatic ? INVOKESTATIC : (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
        boolean itf = (target.access & ACC_INTERFACE) != 0;
        code.add(new MethodInsnNode(opcode, target.name, handler.name, handler.desc, itf));

        if (cancellable) {
            LabelNode carryOn = new LabelNode();
            code.add(new VarInsnNode(ALOAD, ciLocal));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
            code.add(new JumpInsnNode(IFEQ, carryOn));
            if (isVoid) {
                code.add(new InsnNode(RETURN));
            } else {
                code.add(new VarInsnNode(ALOAD, ciLocal));
                code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
                unbox(code, ret);
                code.add(new InsnNode(ret.getOpcode(IRETURN)));
            }
            code.add(carryOn);
        }
        if (retLocal >= 0) {
            code.add(new VarInsnNode(ret.getOpcode(ILOAD), retLocal));
        }
        method.instructions.insertBefore(point.anchor, code);
    }

    private static String boxType(Type type) {
        switch (type.getSort()) {
            case Type.BOOLEAN: return "java/lang/Boolean";
            case Type.CHAR: return "java/lang/Character";
            case Type.BYTE: return "java/lang/Byte";
            case Type.SHORT: return "java/lang/Short";
            case Type.INT: return "java/lang/Integer";
            case Type.FLOAT: return "java/lang/Float";
            case Type.LONG: return "java/lang/Long";
            case Type.DOUBLE: return "java/lang/Double";
            default: return null;
        }
    }

    private static void box(InsnList code, Type type) {
        String box = boxType(type);
        if (box != null) {
            code.add(new MethodInsnNode(INVOKESTATIC, box, "valueOf", "(" + type.getDescriptor() + ")L" + box + ";", false));
        }
    }

    private static void unbox(InsnList code, Type type) {
        String box = boxType(type);
        if (box != null) {
            code.add(new TypeInsnNode(CHECKCAST, box));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, box, type.getClassName() + "Value", "()" + type.getDescriptor(), false));
        } else if (!type.getDescriptor().equals("Ljava/lang/Object;")) {
            code.add(new TypeInsnNode(CHECKCAST, type.getInternalName()));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Points every reference to the mixin class in a copied method at the target class. */
    private static void remap(MethodNode method, String mixin, String target) {
        method.desc = remapDesc(method.desc, mixin, target);
        for (AbstractInsnNode insn : method.instructions) {
            if (insn instanceof FieldInsnNode) {
                FieldInsnNode field = (FieldInsnNode) insn;
                field.owner = remapDesc(field.owner, mixin, target);
                field.desc = remapDesc(field.desc, mixin, target);
            } else if (insn instanceof MethodInsnNode) {
                MethodInsnNode call = (MethodInsnNode) insn;
                call.owner = remapDesc(call.owner, mixin, target);
                call.desc = remapDesc(call.desc, mixin, target);
            } else if (insn instanceof TypeInsnNode) {
                TypeInsnNode type = (TypeInsnNode) insn;
                type.desc = remapDesc(type.desc, mixin, target);
            } else if (insn instanceof MultiANewArrayInsnNode) {
                MultiANewArrayInsnNode array = (MultiANewArrayInsnNode) insn;
                array.desc = remapDesc(array.desc, mixin, target);
            } else if (insn instanceof LdcInsnNode && ((LdcInsnNode) insn).cst instanceof Type) {
                LdcInsnNode ldc = (LdcInsnNode) insn;
                ldc.cst = Type.getType(remapDesc(((Type) ldc.cst).getDescriptor(), mixin, target));
            } else if (insn instanceof InvokeDynamicInsnNode) {
                // Lambdas: their bodies are copied like any other method, so the handles move too.
                InvokeDynamicInsnNode indy = (InvokeDynamicInsnNode) insn;
                indy.desc = remapDesc(indy.desc, mixin, target);
                for (int i = 0; i < indy.bsmArgs.length; i++) {
                    Object arg = indy.bsmArgs[i];
                    if (arg instanceof Handle) {
                        Handle handle = (Handle) arg;
                        indy.bsmArgs[i] = new Handle(handle.getTag(), remapDesc(handle.getOwner(), mixin, target),
                                handle.getName(), remapDesc(handle.getDesc(), mixin, target), handle.isInterface());
                    } else if (arg instanceof Type) {
                        indy.bsmArgs[i] = Type.getType(remapDesc(((Type) arg).getDescriptor(), mixin, target));
                    }
                }
            }
        }
        if (method.localVariables != null) {
            for (LocalVariableNode local : method.localVariables) {
                local.desc = remapDesc(local.desc, mixin, target);
            }
        }
    }

    /** Replaces an internal name equal to the mixin's, or the mixin's type inside a descriptor. */
    private static String remapDesc(String value, String mixin, String target) {
        if (value.equals(mixin)) {
            return target;
        }
        return value.replace("L" + mixin + ";", "L" + target + ";");
    }

    /** Splits "Lowner;name(desc)ret", "Lowner;name:desc", "name(desc)ret" or "name" into {owner, name, desc}. */
    private static String[] parseRef(String ref) {
        String owner = null;
        String rest = ref;
        int semi = ref.indexOf(';');
        int paren = ref.indexOf('(');
        if (ref.startsWith("L") && semi > 0 && (paren < 0 || semi < paren)) {
            owner = ref.substring(1, semi);
            rest = ref.substring(semi + 1);
        }
        paren = rest.indexOf('(');
        int colon = rest.indexOf(':');
        if (paren >= 0) {
            return new String[] {owner, rest.substring(0, paren), rest.substring(paren)};
        }
        if (colon >= 0) {
            return new String[] {owner, rest.substring(0, colon), rest.substring(colon + 1)};
        }
        return new String[] {owner, rest, null};
    }

    private static MethodNode findMethod(ClassNode owner, String name, String desc) {
        for (MethodNode method : owner.methods) {
            if (method.name.equals(name) && method.desc.equals(desc)) {
                return method;
            }
        }
        return null;
    }

    private static FieldNode findField(ClassNode owner, String name) {
        for (FieldNode field : owner.fields) {
            if (field.name.equals(name)) {
                return field;
            }
        }
        return null;
    }

    private static void replaceOrAdd(ClassNode target, MethodNode method) {
        MethodNode old = findMethod(target, method.name, method.desc);
        if (old != null) {
            target.methods.set(target.methods.indexOf(old), method);
        } else {
            target.methods.add(method);
        }
    }

    /** The annotation of the given descriptor, CLASS (invisible) or RUNTIME (visible) retention. */
    static AnnotationNode annotation(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
        AnnotationNode found = annotation(invisible, desc);
        return found != null ? found : annotation(visible, desc);
    }

    private static AnnotationNode annotation(List<AnnotationNode> list, String desc) {
        if (list != null) {
            for (AnnotationNode node : list) {
                if (node.desc.equals(desc)) {
                    return node;
                }
            }
        }
        return null;
    }

    static Object value(AnnotationNode annotation, String name) {
        if (annotation.values != null) {
            for (int i = 0; i + 1 < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals(name)) {
                    return annotation.values.get(i + 1);
                }
            }
        }
        return null;
    }

    static List<?> values(AnnotationNode annotation, String name) {
        Object value = value(annotation, name);
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    /**
     * Computes frames without loading classes (loading them inside a transformer would break): the
     * super class chains are read from the .class files as resources, falling back to java/lang/Object.
     */
    private static final class FrameWriter extends ClassWriter {
        private final ClassLoader loader;
        private final Map<String, ClassReader> readers = new HashMap<>();

        FrameWriter(ClassLoader loader) {
            super(COMPUTE_FRAMES);
            this.loader = loader != null ? loader : ClassLoader.getSystemClassLoader();
        }

        @Override
        protected String getCommonSuperClass(String type1, String type2) {
            if (type1.equals(type2)) {
                return type1;
            }
            if (isInterface(type1) || isInterface(type2)) {
                return "java/lang/Object";
            }
            List<String> supers1 = superChain(type1);
            for (String type : superChain(type2)) {
                if (supers1.contains(type)) {
                    return type;
                }
            }
            // ASM's own getCommonSuperClass throws when a type cannot be loaded; here a type whose
            // class file is not found just ends its chain, so unrelated or unknown types meet at
            // java/lang/Object.
            return "java/lang/Object";
        }

        private boolean isInterface(String type) {
            ClassReader reader = reader(type);
            return reader != null && (reader.getAccess() & ACC_INTERFACE) != 0;
        }

        /** The type and its super classes, up to java/lang/Object (or the first one not found). */
        private List<String> superChain(String type) {
            List<String> chain = new ArrayList<>();
            String current = type;
            while (current != null) {
                chain.add(current);
                ClassReader reader = reader(current);
                current = reader == null ? null : reader.getSuperName();
            }
            return chain;
        }

        private ClassReader reader(String type) {
            if (this.readers.containsKey(type)) {
                return this.readers.get(type);
            }
            ClassReader reader = null;
            try (InputStream in = this.loader.getResourceAsStream(type + ".class")) {
                if (in != null) {
                    reader = new ClassReader(MixinAgent.readAll(in));
                }
            } catch (Exception e) {
                reader = null;
            }
            this.readers.put(type, reader);
            return reader;
        }
    }
}
